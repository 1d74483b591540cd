package com.cyvavia.system;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: with the reporting stand-in up and set as the server, it launches
 * the app's launcher activity under Robolectric and prints what its main screen shows, then taps
 * Refresh and prints the grid the server gave. README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Rule
	public final Host host = new Host();

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cyvavia.system");
		Activity main = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println("Reporting server: " + Host.server.url());
		show(main);

		((LinearLayout) main.findViewById(R.id.header)).getChildAt(1).performClick();
		Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		System.out.println("After Refresh:");
		show(Host.next(main, TasksListActivity.class));
	}

	private static void show(Activity main) {
		System.out.println("  Title: " + main.getTitle());
		System.out.println("  Header: title and "
				+ (((LinearLayout) main.findViewById(R.id.header)).getChildCount() - 1)
				+ " buttons (Refresh, Sent, Saved)");
		System.out.println("  Grid: " + String.join(", ", Host.tasks(main)));
		System.out.println("  Buttons: " + ((Button) main.findViewById(R.id.othercrimes)).getText() + ", "
				+ ((Button) main.findViewById(R.id.locallaws)).getText());
	}
}
