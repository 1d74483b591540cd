package com.cyvavia.system;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cyvavia.system.database.DbAdapter;
import com.cyvavia.system.models.CrimeActivityClass;
import com.cyvavia.system.models.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReportingServer;

/**
 * The device the app runs on, played by Robolectric, and the steps a user takes on it. As a rule
 * it boots the device before each test and stops the server after it.
 */
final class Host extends ExternalResource {

	static ReportingServer server;

	/**
	 * A fresh app on a device with GPS and network on, the manifest's permissions granted (as for
	 * an app of target 22), a device id, and the reporting stand-in up and set as the server.
	 */
	static void boot() throws Exception {
		// The app's statics outlive a test in Robolectric's sandbox.
		TasksListActivity.TaskName = "";
		TasksListActivity.SubTaskName = "";
		SavedTasksActivity.SelectedSavedActivity = new CrimeActivityClass();
		SubmitTaskActivity.BeforePicture = null;
		SubmitTaskActivity.AccurateLocation = "";
		SubmitTaskActivity.PictureType = "";
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
		locations().setProviderEnabled(GPS_PROVIDER, true);
		locations().setProviderEnabled(NETWORK_PROVIDER, true);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		server = new ReportingServer();
		System.setProperty("crimes.server", server.url());
	}

	@Override
	protected void before() throws Exception {
		boot();
	}

	@Override
	protected void after() {
		server.stop();
	}

	static org.robolectric.shadows.ShadowLocationManager locations() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
	}

	static Location fix(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Starts the screen that {@code from} asked for, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The tasks a grid shows, by their icons. */
	static List<String> tasks(Activity grid) {
		GridView view = grid.findViewById(R.id.taskGV);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++) {
			names.add(((Task) view.getItemAtPosition(i)).resourceId.replace(".png", ""));
		}
		return names;
	}

	static void tap(Activity grid, String task) {
		int position = tasks(grid).indexOf(task);
		if (position < 0) {
			fail(task + " is not on the grid");
		}
		((GridView) grid.findViewById(R.id.taskGV)).performItemClick(null, position, position);
	}

	/** Opens the report form of a task from the main grid. */
	static SubmitTaskActivity form(String task) {
		TasksListActivity main = start(TasksListActivity.class);
		tap(main, task);
		return next(main, SubmitTaskActivity.class);
	}

	/** Idles the main thread until the app's worker threads are done. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The camera answers with a thumbnail in the "data" extra. */
	static void takePicture(Activity form) {
		form.findViewById(R.id.takebeforepicture).performClick();
		Intent camera = shadowOf(form).getNextStartedActivity();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
	}

	static void geotag(Activity form) throws InterruptedException {
		form.findViewById(R.id.geotag).performClick();
		locations().simulateLocation(fix(GPS_PROVIDER, 31.5204, 74.3587));
		waitForToast("Location Captured from GPS.");
	}

	/** Sets a date and a time through the form's incident dialogs. */
	static void incident(Activity form, int year, int month, int day, int hour, int minute) {
		form.findViewById(R.id.datebutton).performClick();
		DatePicker date = ShadowDialog.getLatestDialog().findViewById(R.id.DatePicker);
		date.updateDate(year, month, day);
		ShadowDialog.getLatestDialog().findViewById(R.id.SetDateTime).performClick();
		form.findViewById(R.id.timebutton).performClick();
		TimePicker time = ShadowDialog.getLatestDialog().findViewById(R.id.TimePicker);
		time.setCurrentHour(hour);
		time.setCurrentMinute(minute);
		ShadowDialog.getLatestDialog().findViewById(R.id.SetDateTime).performClick();
	}

	/** Sets a date and a time through the reporting dialogs. */
	static void reporting(Activity form, int year, int month, int day, int hour, int minute) {
		form.findViewById(R.id.date_of_reporting).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) shadowOf(dialog).getView()).updateDate(year, month, day);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		form.findViewById(R.id.time_of_reporting).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker time = (TimePicker) shadowOf(dialog).getView();
		time.setCurrentHour(hour);
		time.setCurrentMinute(minute);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/** A dialog button, whose click reaches its listener through the main thread. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A report of the form's task ready to submit: picture, geotag, FIR number, dates and times. */
	static void fill(Activity form, String fir) throws InterruptedException {
		takePicture(form);
		geotag(form);
		((EditText) form.findViewById(R.id.firnumber)).setText(fir);
		incident(form, 2026, 11, 14, 21, 5);
		reporting(form, 2026, 11, 15, 9, 30);
	}

	/** Submit, then Yes on the preview; returns once the upload is done and its toast shown. */
	static AlertDialog submit(Activity form) throws InterruptedException {
		form.findViewById(R.id.submitbutton).performClick();
		AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
		press(preview, DialogInterface.BUTTON_POSITIVE);
		waitFor(form::isFinishing);
		return preview;
	}

	static List<CrimeActivityClass> stored(int type) {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		try {
			return db.SelectAllActivities(type);
		} finally {
			db.close();
		}
	}
}
