/*
 * Robolectric tests of the three task grids: the main grid, the other-crimes grid and the
 * local-laws grid. The Host rule boots a fresh device and server before each test. Host.start
 * brings a grid up, and Host.tasks reads its tasks as icon file names without ".png". Moving
 * between screens always goes click, then Host.next, which takes the intent the clicked screen
 * started and builds that activity. A Host.next call therefore fails unless the click before it
 * started the expected class.
 */
package com.cyvavia.system;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {

	@Rule
	public final Host host = new Host();

	@Test
	public void mainGridShowsBundledTasksUnderVersionTitle() {
		// Host.start runs the activity through setup, so the grid is already filled when the
		// assertions run.
		TasksListActivity main = Host.start(TasksListActivity.class);

		assertEquals("Version 1.0", main.getTitle().toString());
		// List equality compares element by element, so this also checks the order the grid shows
		// the tasks in.
		assertEquals(asList("murder", "dacoitywithmurder", "robbery", "miscellaneous"), Host.tasks(main));
		GridView grid = main.findViewById(R.id.taskGV);
		// A null convertView makes the adapter inflate a fresh row, so the icon check does not
		// depend on a recycled view.
		View item = grid.getAdapter().getView(0, null, grid);
		assertNotNull(((ImageView) item.findViewById(R.id.task_icon)).getDrawable());
		// title, Refresh, Sent and Saved
		assertEquals(4, ((LinearLayout) main.findViewById(R.id.header)).getChildCount());
		// Both buttons show on the main grid; the other-crimes grid hides its own, as checked
		// further down.
		assertEquals(View.VISIBLE, main.findViewById(R.id.othercrimes).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.locallaws).getVisibility());
	}

	@Test
	public void otherCrimesAndLocalLawsOpenTheirGrids() {
		TasksListActivity main = Host.start(TasksListActivity.class);

		main.findViewById(R.id.othercrimes).performClick();
		Activity others = Host.next(main, SubTaskListActivity.class);
		assertEquals(asList("gambling", "tresspassing"), Host.tasks(others));
		assertEquals(View.GONE, others.findViewById(R.id.othercrimes).getVisibility());

		// The first intent from main was consumed by Host.next above, so this call gets the
		// local-laws intent.
		main.findViewById(R.id.locallaws).performClick();
		Activity laws = Host.next(main, LocalLawsTaskListActivity.class);
		assertEquals(asList("armsordinanceact", "electricityact"), Host.tasks(laws));
		// the main grid under them keeps its own tasks
		assertEquals(asList("murder", "dacoitywithmurder", "robbery", "miscellaneous"), Host.tasks(main));
	}

	@Test
	public void tappingTaskOpensItsReportForm() {
		SubmitTaskActivity form = Host.form("robbery");
		// TaskName is a static that the tap sets; Host.boot clears it before each test, so this
		// value comes from the tap.
		assertEquals("robbery", TasksListActivity.TaskName);
		assertNotNull(((LinearLayout) form.findViewById(R.id.subheader)).getChildAt(0).getBackground());

		TasksListActivity main = Host.start(TasksListActivity.class);
		main.findViewById(R.id.othercrimes).performClick();
		Activity others = Host.next(main, SubTaskListActivity.class);
		Host.tap(others, "gambling");
		form = Host.next(others, SubmitTaskActivity.class);
		assertEquals("gambling", TasksListActivity.TaskName);
		// A task from the sub-grid brings its own law into the form's section-of-law field.
		assertEquals("3/4 Gambling Act", Host.text(form, R.id.sectionoflaw));
	}

	@Test
	public void refreshShowsServersListOnEachGrid() throws Exception {
		// Each refreshed list has one more task than the one shown at start (kidnapping, cartheft,
		// railwayact), so these lists come from the server.
		Activity main = refresh(Host.start(TasksListActivity.class));
		assertEquals(asList("murder", "dacoitywithmurder", "robbery", "kidnapping", "miscellaneous"),
				Host.tasks(main));

		Activity others = refresh(Host.start(SubTaskListActivity.class));
		assertEquals(asList("gambling", "tresspassing", "cartheft"), Host.tasks(others));

		Activity laws = refresh(Host.start(LocalLawsTaskListActivity.class));
		assertEquals(asList("armsordinanceact", "electricityact", "railwayact"), Host.tasks(laws));
	}

	@Test
	public void failedRefreshKeepsTheList() throws Exception {
		// With the server down, the refresh fails and the restarted grid still shows the four
		// starting tasks.
		Host.server.stop();
		Activity main = refresh(Host.start(TasksListActivity.class));
		assertEquals(asList("murder", "dacoitywithmurder", "robbery", "miscellaneous"), Host.tasks(main));

		// boot makes a new server and points the crimes.server property at it; the rule's after()
		// then stops this new one.
		Host.boot(); // the server is up again
		main = refresh(main);
		Host.server.stop();
		main = refresh(main);
		// A failing refresh after a good one keeps the five fetched tasks, not the four it started
		// with.
		assertEquals(5, Host.tasks(main).size());
	}

	@Test
	public void locationOffAsksToEnableIt() {
		// Only the network provider is off; GPS stays on from boot, and the prompt still appears.
		Host.locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		TasksListActivity main = Host.start(TasksListActivity.class);

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please enable location services before you proceed.",
				shadowOf(alert).getMessage().toString());
		// press idles the main looper, so the button's listener has started the settings intent
		// before it is read.
		Host.press(alert, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(main).getNextStartedActivity().getAction());
	}

	/** Taps the grid's Refresh button and returns the screen it restarts with. */
	private static Activity refresh(Activity grid) throws InterruptedException {
		((LinearLayout) grid.findViewById(R.id.header)).getChildAt(1).performClick();
		// Refresh finishes on a worker thread; peek leaves the intent in place so Host.next can
		// consume it.
		Host.waitFor(() -> shadowOf(grid).peekNextStartedActivity() != null);
		// Refresh restarts the same screen type, so Host.next asserts the grid's own class.
		return Host.next(grid, grid.getClass());
	}
}
