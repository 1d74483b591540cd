/*
 * Tests of SubmitTaskActivity, the report form. They cover the laws each task offers, the
 * searchable list of further laws, the picture button, geotagging, the date and time dialogs, the
 * order of submit's checks, and the draft kept on back. Forms are opened through Host.form, which
 * taps the task on a fresh main grid. Dialogs are read through Robolectric's latest-dialog
 * shadows, so each one must be read right after the click that opened it.
 */
package com.cyvavia.system;

import static android.location.LocationManager.NETWORK_PROVIDER;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyvavia.system.models.CrimeActivityClass;
import com.cyvavia.system.models.SectionOfLaw;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.ReportingServer;

@RunWith(RobolectricTestRunner.class)
public class ReportFormTest {

	@Rule
	public final Host host = new Host();

	@Test
	public void lawsComeFromTheTasksList() {
		// The murder form starts with 302 PPC filled in; robbery starts empty.
		assertEquals("302 PPC", Host.text(Host.form("murder"), R.id.sectionoflaw));

		SubmitTaskActivity form = Host.form("robbery");
		assertEquals("", Host.text(form, R.id.sectionoflaw));
		form.findViewById(R.id.sectionoflaw).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(asList("392 PPC", "394 PPC", "397 PPC"), asList(shadowOf(dialog).getItems()));
		// Ticking items 1 and 2 writes their names in list order, joined by a comma: "394 PPC,397
		// PPC".
		shadowOf(dialog).clickOnItem(1);
		shadowOf(dialog).clickOnItem(2);
		assertEquals("394 PPC,397 PPC", Host.text(form, R.id.sectionoflaw));
	}

	@Test
	public void dacoityWithMurderKeeps302PPC() {
		SubmitTaskActivity form = Host.form("dacoitywithmurder");
		assertEquals("302 PPC", Host.text(form, R.id.sectionoflaw));

		form.findViewById(R.id.sectionoflaw).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Unticking 302 PPC is refused: a toast shows, the box stays checked and the field is
		// unchanged.
		shadowOf(dialog).clickOnItem(0);
		assertEquals("Dacoity with Murder must contain 302 PPC!!", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.getListView().isItemChecked(0));
		assertEquals("302 PPC", Host.text(form, R.id.sectionoflaw));
	}

	@Test
	public void addMoreListsTheOtherLawsAndSearches() throws Exception {
		SubmitTaskActivity form = Host.form("robbery");
		form.findViewById(R.id.moresectionoflaw).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.findViewById(R.id.list);
		List<String> laws = names(list.getAdapter());
		// Robbery's three laws are left out of the 21 that miscellaneous offers, giving 21 - 3 =
		// 18; murder's 302 PPC stays in.
		assertEquals(18, laws.size());
		assertFalse(laws.contains("392 PPC"));
		assertTrue(laws.contains("302 PPC"));

		((EditText) dialog.findViewById(R.id.inputSearch)).setText("electricity");
		Host.waitFor(() -> list.getAdapter().getCount() == 2);
		// Row 1 of the filtered list is the law shown in the field below, 39-A Electricity Act.
		check(list, 1);
		((Filterable) list.getAdapter()).getFilter().filter(null); // a reset shows every law again
		// The tick made while the list was filtered survives the reset and is what the positive
		// button writes.
		Host.waitFor(() -> list.getAdapter().getCount() == 18);
		Host.press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("39-A Electricity Act", Host.text(form, R.id.moresectionoflaw));
	}

	@Test
	public void miscellaneousPicksFromAllLaws() {
		SubmitTaskActivity form = Host.form("miscellaneous");
		form.findViewById(R.id.sectionoflaw).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.findViewById(R.id.list);
		// Miscellaneous offers every law; rows 0 and 20 are the first and the last, 302 PPC and
		// 126 Railway Act.
		assertEquals(21, list.getAdapter().getCount());
		check(list, 0);
		check(list, 20);
		Host.press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("302 PPC,126 Railway Act", Host.text(form, R.id.sectionoflaw));
	}

	@Test
	public void pictureShowsPreviewsAndDeletes() {
		SubmitTaskActivity form = Host.form("murder");
		ImageButton picture = form.findViewById(R.id.takebeforepicture);
		Host.takePicture(form);
		// the camera's 64x48 thumbnail, doubled
		assertEquals(128, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

		// A click on a taken picture previews it in a dialog, and a long click offers to delete
		// it.
		picture.performClick();
		ImageView preview = ShadowDialog.getLatestDialog().findViewById(R.id.previewpicture);
		assertEquals(128, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

		picture.performLongClick();
		AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete Picture", shadowOf(delete).getTitle().toString());
		Host.press(delete, DialogInterface.BUTTON_POSITIVE);
		assertNull(SubmitTaskActivity.BeforePicture);
		// takePicture consumed the first camera intent, so a non-null intent here means the click
		// started the camera again.
		picture.performClick();
		assertNotNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void geotagFallsBackToNetworkThenGivesUp() throws Exception {
		SubmitTaskActivity form = Host.form("murder");
		// No GPS fix is simulated, so waitForGps advances the clock until the failure toast shows.
		form.findViewById(R.id.geotag).performClick();
		waitForGps("Unable to capture Location please try again later");

		// With a network last-known location, geotag falls back to it and stores
		// "latitude,longitude": "31.5,74.3".
		Host.locations().setLastKnownLocation(NETWORK_PROVIDER, Host.fix(NETWORK_PROVIDER, 31.5, 74.3));
		form.findViewById(R.id.geotag).performClick();
		waitForGps("Location Captured from Network.");
		assertEquals("31.5,74.3", SubmitTaskActivity.AccurateLocation);
	}

	@Test
	public void dateAndTimeDialogsWriteTheirFields() {
		SubmitTaskActivity form = Host.form("murder");
		// DatePicker months count from 0, so month 11 shows as 12 in "14-12-2026"; hour 21 shows
		// as "09:05 PM".
		Host.incident(form, 2026, 11, 14, 21, 5);
		Host.reporting(form, 2026, 11, 15, 9, 30);
		assertEquals("14-12-2026", Host.text(form, R.id.datebutton));
		assertEquals("09:05 PM", Host.text(form, R.id.timebutton));
		assertEquals("15-12-2026", Host.text(form, R.id.date_of_reporting));
		assertEquals("09:30 AM", Host.text(form, R.id.time_of_reporting));
	}

	@Test
	public void submitStopsAtTheFirstMissingItem() throws Exception {
		SubmitTaskActivity form = Host.form("robbery");
		// Each submit stops at the first missing item, in this order: picture, location, FIR,
		// incident time, reporting date, law; robbery has no preset law, so the last check fails
		// on the law.
		assertSubmitSays(form, "Please Take Picture and try again. !!");
		Host.takePicture(form);
		assertSubmitSays(form, "Please select Incident Location!!");
		Host.geotag(form);
		assertSubmitSays(form, "Please enter FIR Number!!");
		((EditText) form.findViewById(R.id.firnumber)).setText("9/26");
		// The incident-time message shows while both date and time are unset; Host.incident sets
		// both.
		assertSubmitSays(form, "Please select Incident Time!!");
		Host.incident(form, 2026, 11, 14, 21, 5);
		assertSubmitSays(form, "Please select Reporting Date!!");
		Host.reporting(form, 2026, 11, 15, 9, 30);
		assertSubmitSays(form, "Please select Section of Law!!");
	}

	@Test
	public void draftIsKeptOnBackAndReopensWithItsValues() throws Exception {
		SubmitTaskActivity form = Host.form("murder");
		Host.fill(form, "77/26");
		((Spinner) form.findViewById(R.id.spinnersection)).setSelection(2);
		// Back stores the filled form as a type 1 draft.
		form.onBackPressed();
		CrimeActivityClass draft = Host.stored(1).get(0);
		assertEquals(" Shop ", draft.reportingPlace);

		TasksListActivity main = Host.start(TasksListActivity.class);
		Host.tap(main, "murder");
		form = Host.next(main, SubmitTaskActivity.class);
		assertEquals("77/26", Host.text(form, R.id.firnumber));
		assertEquals("14-12-2026", Host.text(form, R.id.datebutton));
		assertEquals("09:05 PM", Host.text(form, R.id.timebutton));
		assertEquals("15-12-2026", Host.text(form, R.id.date_of_reporting));
		assertEquals("09:30 AM", Host.text(form, R.id.time_of_reporting));
		assertEquals("302 PPC", Host.text(form, R.id.sectionoflaw));
		assertEquals(" Shop ", ((Spinner) form.findViewById(R.id.spinnersection)).getSelectedItem().toString());
		// A reopened draft keeps its FIR field editable, unlike a saved unsent report in
		// ListsTest.
		assertTrue(form.findViewById(R.id.firnumber).isEnabled());
		// sent as it is, with the location it was saved with
		Host.submit(form);
		// The draft is sent with the fix from Host.fill, so no new geotag is needed.
		assertEquals("31.5204,74.3587", ReportingServer.text(Host.server.reports.get(0), "latLang"));

		Host.form("robbery").onBackPressed();
		assertEquals(1, Host.stored(1).size());
		// Leaving the main grid empties the type 1 drafts that backing out of forms left.
		main.onBackPressed();
		assertTrue(Host.stored(1).isEmpty());
	}

	/** Lets the clock run while geotag waits for a GPS fix that doesn't come. */
	private static void waitForGps(String toast) throws InterruptedException {
		// Each poll advances the system clock by one second, so the form's GPS wait runs out
		// without real time passing.
		Host.waitFor(() -> {
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
			return toast.equals(ShadowToast.getTextOfLatestToast());
		});
	}

	private static void assertSubmitSays(Activity form, String toast) {
		// The submit checks run within the click, so the latest toast can be read at once.
		form.findViewById(R.id.submitbutton).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static List<String> names(ListAdapter laws) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < laws.getCount(); i++) {
			// The adapter's items are SectionOfLaw, so names are compared rather than the rows'
			// views.
			names.add(((SectionOfLaw) laws.getItem(i)).getName());
		}
		return names;
	}

	/** Ticks the box of a row of a searchable law list. */
	private static void check(ListView list, int position) {
		((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.check)).performClick();
	}
}
