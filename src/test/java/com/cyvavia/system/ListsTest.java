/*
 * Tests of the Saved and Sent report lists. keep fills them by writing reports straight into the
 * database, and Host.stored(type) reads them back. Type "0" rows appear under Saved (header child
 * 3) and type "3" rows under Sent (header child 2). Sending a saved report moves its row from type
 * 0 to type 3, so the list screens and the table have to agree after each action.
 */
package com.cyvavia.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyvavia.system.database.DbAdapter;
import com.cyvavia.system.helpers.Utilities;
import com.cyvavia.system.models.CrimeActivityClass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ReportingServer;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	@Rule
	public final Host host = new Host();

	@Test
	public void unsentReportReopensLockedAndIsSentAgain() throws Exception {
		// One unsent report with FIR 31/26, the same shape as all of keep's reports.
		keep("0", "31/26", 1);
		Activity saved = open(3, SavedTasksActivity.class);
		ListView rows = saved.findViewById(R.id.taskLV);
		assertEquals(1, rows.getCount());
		assertRow(rows, 0, "FIR Number: 31/26");

		// The item listener is driven by position alone, so a null view is enough.
		rows.performItemClick(null, 0, 0);
		SubmitTaskActivity form = Host.next(saved, SubmitTaskActivity.class);
		assertEquals("31/26", Host.text(form, R.id.firnumber));
		// The spinner matches on SpinnerItem.toString, the name, so the spaces around " Bank " are
		// part of the match.
		assertEquals(" Bank ", ((Spinner) form.findViewById(R.id.spinnersection)).getSelectedItem().toString());
		// Fields fixed when the report was saved come back disabled; the picture and the place of
		// reporting stay editable.
		for (int locked : new int[] { R.id.firnumber, R.id.sectionoflaw, R.id.moresectionoflaw,
				R.id.datebutton, R.id.timebutton, R.id.geotag }) {
			assertFalse(form.findViewById(locked).isEnabled());
		}
		assertTrue(form.findViewById(R.id.takebeforepicture).isEnabled());
		assertTrue(form.findViewById(R.id.spinnersection).isEnabled());

		Host.submit(form);
		// The server gets SectionLaw and MoreSectionLaw joined by a comma: "392 PPC" and "506 PPC"
		// give "392 PPC,506 PPC".
		assertEquals("392 PPC,506 PPC", ReportingServer.text(Host.server.reports.get(0), "section_of_law"));
		assertEquals(" Bank ", ReportingServer.text(Host.server.reports.get(0), "reporting_place"));
		// After the send, the row has moved from type 0 to type 3.
		assertTrue(Host.stored(0).isEmpty());
		assertEquals(1, Host.stored(3).size());

		// the next report starts empty
		form = Host.form("robbery");
		// The reopened report's values must not carry over into the next form: the reporting date
		// is empty and the spinner is back at its prompt.
		assertEquals("", Host.text(form, R.id.date_of_reporting));
		assertEquals("Place of Incident", ((Spinner) form.findViewById(R.id.spinnersection)).getSelectedItem().toString());
	}

	@Test
	public void longPressDeletesUnsentReport() {
		// Two identical unsent rows, so deleting the first leaves exactly one in the table and in
		// the list.
		keep("0", "32/26", 2);
		Activity saved = open(3, SavedTasksActivity.class);
		deleteFirstRow(saved);
		assertEquals(1, Host.stored(0).size());
		// Deleting restarts SavedTasksActivity; Host.next checks that and reads the new list's
		// count.
		assertEquals(1, ((ListView) Host.next(saved, SavedTasksActivity.class).findViewById(R.id.taskLV)).getCount());
	}

	@Test
	public void recycledRowShowsOnlyItsOwnFirNumber() {
		keep("0", "33/26", 1);
		// The second report has an empty FIR, which must show as empty text, not as the number
		// left in a recycled row.
		keep("0", "", 1);
		ListView rows = open(3, SavedTasksActivity.class).findViewById(R.id.taskLV);
		View row = null;
		for (int i = 0; i < 4; i++) { // each row is drawn into the other's view once
			// i % 2 gives 0,1,0,1 and the previous row is passed back as convertView, so each
			// position is redrawn into the other's view.
			row = rows.getAdapter().getView(i % 2, row, rows);
			// The expected text comes from the list itself, so the test does not depend on the row
			// order.
			String fir = SavedTasksActivity.SavedActivitiesList.get(i % 2).FIRNumber;
			assertEquals(fir.isEmpty() ? "" : "FIR Number: " + fir, Host.text(row, R.id.t1));
		}
	}

	@Test
	public void sentListKeepsFiftyOfMoreThanSixtyAndDeletes() {
		// keep's Date uses %03d on the index, so the 61 rows get distinct dates from "2026-12-14
		// 000" to "2026-12-14 060".
		keep("3", "40/26", 61);
		Activity sent = open(2, SentTasksActivity.class);
		ListView rows = sent.findViewById(R.id.taskLV);
		// 61 is more than 60, so opening the list cuts both the list and the table down to 50.
		assertEquals(50, rows.getCount());
		assertEquals(50, Host.stored(3).size());
		assertRow(rows, 0, "FIR Number: 40/26");

		deleteFirstRow(sent);
		assertEquals(49, Host.stored(3).size());
	}

	/** Opens a list from the main grid's header button. */
	private static <T extends Activity> T open(int button, Class<T> list) {
		TasksListActivity main = Host.start(TasksListActivity.class);
		((LinearLayout) main.findViewById(R.id.header)).getChildAt(button).performClick();
		return Host.next(main, list);
	}

	private static void assertRow(ListView rows, int position, String fir) {
		View row = rows.getAdapter().getView(position, null, rows);
		assertEquals(fir, Host.text(row, R.id.t1));
		// t2 shows userDate and t3 shows SectionLaw alone, without MoreSectionLaw.
		assertEquals("14-12-2026 21:05", Host.text(row, R.id.t2));
		assertEquals("392 PPC", Host.text(row, R.id.t3));
	}

	private static void deleteFirstRow(Activity list) {
		ListView rows = list.findViewById(R.id.taskLV);
		// The long-click listener is called directly, then its confirmation dialog is answered
		// with Yes.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
	}

	/** Stores reports of a robbery as the form does. */
	private static void keep(String type, String fir, int count) {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		for (int i = 0; i < count; i++) {
			CrimeActivityClass report = new CrimeActivityClass();
			report.Type = type;
			// The chained assignment gives all three name fields "robbery".
			report.TaskName = report.SubTaskName = report.activityName = "robbery";
			report.FIRNumber = fir;
			report.Date = String.format("2026-12-14 %03d", i);
			report.userDate = "14-12-2026 21:05";
			report.Time = "14-12-2026 21:05";
			report.reportingDate = "15-12-2026";
			report.reportingTime = "09:30 AM";
			report.reportingPlace = " Bank ";
			report.SectionLaw = "392 PPC";
			report.MoreSectionLaw = "506 PPC";
			report.Location = "31.5,74.3";
			// Each report gets picture bytes in the same JPEG form that Utilities.getBytes
			// produces from a blank 64x48 bitmap.
			report.BeforePicture = Utilities.getBytes(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), null);
			db.InsertActivity(report);
		}
		db.close();
	}
}
