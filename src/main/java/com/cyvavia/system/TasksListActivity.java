/*
 * Shows a grid of crime categories and opens a submission screen for the tapped one, prefilled
 * from any matching saved record. Each onResume parses the category list from the database copy
 * stored under id 1, or from a bundled raw resource when that copy is empty. It then moves task
 * names into NamesList so that a clicked position can be turned back into a name. The refresh
 * button downloads a new list over HTTP on a background thread, stores it, and restarts the
 * activity so the grid is rebuilt. While the screen is visible it requests location updates, and
 * on a tap it compares the last known GPS and network fixes to fill AccurateLocation. State passes
 * to other screens through static fields; the intents carry no extras.
 */
package com.cyvavia.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

import com.cyvavia.system.adapters.TaskArrayAdapter;
import com.cyvavia.system.database.DbAdapter;
import com.cyvavia.system.models.CrimeActivityClass;
import com.cyvavia.system.models.Task;
import com.cyvavia.system.parsers.TasksParser;

public class TasksListActivity extends Activity {

	DbAdapter DBAdapter;
	private LocationManager MyLocationManager;
	/**
	 * The next four fields are public static, so their values outlive this instance and any class
	 * can read them without a reference to it; each grid tap rewrites them.
	 */
	public static String TaskName = "";
	public static String SubTaskName = "";
	public static String ResponseMessage = "";
	public static String AccurateLocation = "";
	/**
	 * These are set once in onCreate from the default display. They must be set before
	 * generateHeader runs, or every header size below would be computed as zero.
	 */
	public static int ScreenWidth = 0, ScreenHeight = 0;
	List<Task> tasksList = null;
	int index = 0;
	AdapterView<?> AdapterView = null;
	View ParentView = null;
	public GridView lv = null;
	ProgressDialog progressDialog = null;
	View submitView = null;
	Button OtherCrimes = null;
	Button LocalLaws = null;
	public String PictureLocation = "";
	private Location GPSLocation = null;
	private Location NetworkLocation = null;
	private Location BetterLocation = null;
	String Location = "";
	String Catagories = "";
	/**
	 * Holds the task names in the same order as the adapter's list. onResume copies them here
	 * before blanking task.name, and onItemClick looks a name up by grid position.
	 */
	private ArrayList<String> NamesList = new ArrayList<String>();

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);

		/*--- setting the screen's width and height ---*/
		Display display = getWindowManager().getDefaultDisplay();

		ScreenWidth = display.getWidth();
		ScreenHeight = display.getHeight();

		/*--- generating header ---*/
		generateHeader();

		/*--- generating body ---*/
		generateBody();

		/* version */
		setTitle("Version " + getResources().getString(R.string.version_name));

		lv = (GridView) findViewById(R.id.taskGV);

		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A new adapter is opened for each tap and closed below, once the saved record has
				// been read.
				DBAdapter = new DbAdapter(TasksListActivity.this);
				DBAdapter.open();

				TaskName = NamesList.get(position);
				// Clears the picture and sets the saved-record id to -1, so the submission starts
				// fresh unless a stored activity for this task is found below.
				SubmitTaskActivity.BeforePicture = null;
				SavedTasksActivity.SelectedSavedActivity.ID = -1;
				// Runs before SubmitTaskActivity starts, so the static AccurateLocation is already
				// filled when that screen opens. It relies on MyLocationManager, which onResume
				// assigns.
				GetAccurateLocation();
				SubTaskName = NamesList.get(position);
				CrimeActivityClass activity = DBAdapter
						.SelectActivity(TaskName);
				// Copies every field of the stored activity into the shared SelectedSavedActivity.
				// The stored task and sub-task names then override the ones just taken from
				// NamesList.
				if (activity != null) {
					SavedTasksActivity.SelectedSavedActivity.ID = activity.ID;
					SavedTasksActivity.SelectedSavedActivity.Location = activity.Location;
					SavedTasksActivity.SelectedSavedActivity.BeforePicture = activity.BeforePicture;
					SavedTasksActivity.SelectedSavedActivity.Comments = activity.Comments;
					SavedTasksActivity.SelectedSavedActivity.Date = activity.Date;
					SavedTasksActivity.SelectedSavedActivity.TaskName = activity.TaskName;
					SavedTasksActivity.SelectedSavedActivity.SubTaskName = activity.SubTaskName;
					SavedTasksActivity.SelectedSavedActivity.SectionLaw = activity.SectionLaw;
					SavedTasksActivity.SelectedSavedActivity.MoreSectionLaw = activity.MoreSectionLaw;
					SavedTasksActivity.SelectedSavedActivity.FIRNumber = activity.FIRNumber;
					SavedTasksActivity.SelectedSavedActivity.PoliceStationName = activity.PoliceStationName;
					SavedTasksActivity.SelectedSavedActivity.userDate = activity.userDate;
					SavedTasksActivity.SelectedSavedActivity.Time = activity.Time;
					SavedTasksActivity.SelectedSavedActivity.Type = activity.Type;
					SavedTasksActivity.SelectedSavedActivity.reportingDate = activity.reportingDate;
					SavedTasksActivity.SelectedSavedActivity.reportingTime = activity.reportingTime;
					SavedTasksActivity.SelectedSavedActivity.reportingPlace = activity.reportingPlace;

					TaskName = activity.TaskName;
					SubTaskName = activity.SubTaskName;

				}
				DBAdapter.close();
				Intent submitintent = new Intent(TasksListActivity.this,
						SubmitTaskActivity.class);
				TasksListActivity.this
						.startActivityForResult(submitintent, 0);

			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The manager is fetched here rather than in onCreate. onStop and GetAccurateLocation both
		// use this field, and onResume always runs before either of them.
		MyLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		CaptureLocation();

		InputStream inputStream = null;
		TasksParser parser = new TasksParser();
		DBAdapter = new DbAdapter(this);
		DBAdapter.open();
		// Categories are cached as one string in the database under id 1. The refresh button
		// writes that row, and an empty string means nothing has been downloaded yet.
		Catagories = DBAdapter.SelectCatagories(1);
		DBAdapter.close();
		if (!Catagories.equals("")) {

			try {
				// Re-encodes the cached string as UTF-8 bytes for the parser. Java requires every
				// platform to support UTF-8, so the catch branch is not expected to run.
				inputStream = new ByteArrayInputStream(
						Catagories.getBytes("UTF-8"));
				parser.parse(inputStream);
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
		} else {
			// With no cached download, the list comes from the raw tasks resource shipped with the
			// app.
			inputStream = this.getResources().openRawResource(R.raw.tasks);
			parser.parse(inputStream);
		}

		// This local list comes straight from the parser; the field of the same name is left as it
		// was.
		List<Task> tasksList = parser.getList();

		// Each name is kept in NamesList and then blanked on the Task object, so the adapter
		// receives tasks with empty names.
		for (Task task : tasksList) {
			NamesList.add(task.name);
			task.name = "";
		}

		TaskArrayAdapter adapter = new TaskArrayAdapter(
				getApplicationContext(), R.layout.singlelistitem, tasksList,
				"Taskslist");

		lv.setAdapter(adapter);

		// Asks the grid to redraw after the adapter's list was set.
		adapter.notifyDataSetChanged();

	}

	@Override
	protected void onStart() {
		super.onStart();

		LocationManager myLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// The alert appears when either provider is off, not only when both are. Its only button
		// leads to the location settings screen.
		if (!myLocationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| !myLocationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			createGpsDisabledAlert();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the updates that CaptureLocation requested in onResume, so the listener is only
		// registered while the activity is visible.
		MyLocationManager.removeUpdates(LocationListener);
	}

	private void generateHeader() {
		LinearLayout HeaderLayout = (LinearLayout) findViewById(R.id.header);

		/* header */
		Button LeftHeader = new Button(getApplicationContext());
		Button SaveButton = new Button(getApplicationContext());
		Button SentButton = new Button(getApplicationContext());
		Button RefreshButton = new Button(getApplicationContext());

		// Header widths add up to the screen width: 0.52 + 3 × 0.15 of width, plus three margins
		// of 0.01. For example, at 480 px the parts are 249 + 4 + 72 + 4 + 72 + 4 + 72 = 477 px,
		// because each value is truncated. Every button is 0.15 of the width tall (72 px here).
		LayoutParams LeftHeaderParams = new LayoutParams(
				(int) (ScreenWidth * 0.52), (int) (ScreenWidth * 0.15));
		LeftHeaderParams.setMargins(0, 0, (int) (ScreenWidth * 0.01), 0);
		LeftHeader.setLayoutParams(LeftHeaderParams);

		LayoutParams RefreshButtonParams = new LayoutParams(
				(int) (ScreenWidth * 0.15), (int) (ScreenWidth * 0.15));
		RefreshButtonParams.setMargins(0, 0, (int) (ScreenWidth * 0.01), 0);
		RefreshButton.setLayoutParams(RefreshButtonParams);

		LayoutParams SentButtonParams = new LayoutParams(
				(int) (ScreenWidth * 0.15), (int) (ScreenWidth * 0.15));
		SentButtonParams.setMargins(0, 0, (int) (ScreenWidth * 0.01), 0);
		SentButton.setLayoutParams(SentButtonParams);

		LayoutParams SaveButtonParams = new LayoutParams(
				(int) (ScreenWidth * 0.15), (int) (ScreenWidth * 0.15));
		SaveButton.setLayoutParams(SaveButtonParams);

		LeftHeader.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.header));

		// The pressed state is added first because a StateListDrawable uses the first matching
		// state set. The empty set matches every state, so if it came first the pressed image
		// would never show.
		StateListDrawable RefreshButtonStates = new StateListDrawable();
		RefreshButtonStates.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.refresh_on));
		RefreshButtonStates.addState(new int[] {}, getResources().getDrawable(
				R.drawable.refresh_off));
		RefreshButton.setBackgroundDrawable(RefreshButtonStates);

		// Both states use the same drawable, so pressing the save or sent button does not change
		// its icon.
		StateListDrawable SaveiconStates = new StateListDrawable();
		SaveiconStates.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.save_icon));
		SaveiconStates.addState(new int[] {}, getResources().getDrawable(
				R.drawable.save_icon));
		SaveButton.setBackgroundDrawable(SaveiconStates);

		StateListDrawable SenticonStates = new StateListDrawable();
		SenticonStates.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.sent_icon));
		SenticonStates.addState(new int[] {}, getResources().getDrawable(
				R.drawable.sent_icon));
		SentButton.setBackgroundDrawable(SenticonStates);

		SaveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent savedintent = new Intent(TasksListActivity.this,
						SavedTasksActivity.class);
				TasksListActivity.this
						.startActivityForResult(savedintent, 0);
			}
		});

		SentButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sentintent = new Intent(TasksListActivity.this,
						SentTasksActivity.class);
				TasksListActivity.this
						.startActivityForResult(sentintent, 0);
			}
		});

		RefreshButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DBAdapter = new DbAdapter(TasksListActivity.this);
				DBAdapter.open();

				submitView = v;
				// The dialog blocks the screen while the download runs off the main thread.
				progressDialog = ProgressDialog.show(TasksListActivity.this,
						"", "Please wait...");

				new Thread() {
					public void run() {
						try {
							/* Catagories */
							Catagories = GetCatagories();
							if (!Catagories.equals("")) {
								// The old row is deleted before the new one is inserted, so the
								// single row under id 1 is replaced.
								DBAdapter.DeleteCatagories(1);
								DBAdapter.InsertCatagories(Catagories, "1");
							}
						} catch (Exception ex) {
							progressDialog.dismiss();
							Log.e("tag", ex.getMessage());
						}
						DBAdapter.close();

						// Finishing and then starting a new instance makes onResume run again, so
						// the grid is rebuilt from the stored categories. The database is closed
						// before this happens.
						finish();
						Intent intent = new Intent(TasksListActivity.this,
								TasksListActivity.class);
						TasksListActivity.this.startActivityForResult(
								intent, 0);
						progressDialog.dismiss();
					}
				}.start();
			}
		});

		HeaderLayout.addView(LeftHeader);
		HeaderLayout.addView(RefreshButton);
		HeaderLayout.addView(SentButton);
		HeaderLayout.addView(SaveButton);
	}

	private void generateBody() {
		/* body */
		OtherCrimes = (Button) findViewById(R.id.othercrimes);
		// The text is made transparent, so only the button's background artwork is visible.
		OtherCrimes.setTextColor(Color.TRANSPARENT);
		OtherCrimes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent oherintent = new Intent(TasksListActivity.this,
						SubTaskListActivity.class);
				TasksListActivity.this
						.startActivityForResult(oherintent, 0);
			}
		});

		LocalLaws = (Button) findViewById(R.id.locallaws);
		LocalLaws.setTextColor(Color.TRANSPARENT);
		LocalLaws.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent locallawsintent = new Intent(TasksListActivity.this,
						LocalLawsTaskListActivity.class);
				TasksListActivity.this
						.startActivityForResult(locallawsintent, 0);
			}
		});

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// Each bottom button takes half the screen width, with a height of one fifth of the width;
		// at 480 px that is 240 × 96. One is pinned to the bottom-left corner and the other to the
		// bottom-right.
		RelativeLayout.LayoutParams paramsButtonOtherCrimes = new RelativeLayout.LayoutParams(
				(int) (width * 0.5), (int) (width * 0.2));
		paramsButtonOtherCrimes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		paramsButtonOtherCrimes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		OtherCrimes.setLayoutParams(paramsButtonOtherCrimes);

		RelativeLayout.LayoutParams paramsButtonLocalLaws = new RelativeLayout.LayoutParams(
				(int) (width * 0.5), (int) (width * 0.2));
		paramsButtonLocalLaws.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		paramsButtonLocalLaws.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LocalLaws.setLayoutParams(paramsButtonLocalLaws);
	}

	private String GetCatagories() {

		String resulted = "";
		// The base address comes from the crimes.server system property, or the shown default when
		// that property is unset.
		String filename = System.getProperty("crimes.server", "https://crimes.example") + "/api/get_top_categories/";
		HttpClient httpclient = new DefaultHttpClient();
		// The socket read timeout is 160000 ms, that is 160 seconds, so a slow reply can keep the
		// progress dialog open that long.
		httpclient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
				160000);
		HttpPost httppost = new HttpPost(filename);

		MultipartEntity reqEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		StringBody key;
		try {
			// The request is a multipart POST whose only part is the sec_key field.
			key = new StringBody("YOUR_SEC_KEY");
			reqEntity.addPart("sec_key", key);

			httppost.setEntity(reqEntity);
			HttpResponse response = httpclient
					.execute(httppost);
			HttpEntity resEntity = response.getEntity();

			InputStream is = resEntity.getContent();

			// Only the first line of the reply is read, decoded as ISO-8859-1. Anything after the
			// first line break is ignored.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			sb.append(reader.readLine() + "\n");
			is.close();
			resulted = sb.toString().trim();
			// A reply counts as valid only if it contains the word "tasks". Backslashes are then
			// removed before the string is stored, and the Catagories field is also set. Any other
			// reply becomes an empty string.
			if (resulted.contains("tasks")) {
				resulted = resulted.replace("\\", "");
				Catagories = resulted;
			} else {
				resulted = "";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			resulted = "";
		}
		return resulted;
	}

	private void createGpsDisabledAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled and has only the Enable button, so the user must pass
		// through the settings screen to dismiss it.
		builder.setMessage(
				"Please enable location services before you proceed.")
				.setCancelable(false)
				.setPositiveButton("Enable",
						new DialogInterface.OnClickListener() {
							public void onClick(
									@SuppressWarnings("unused") final DialogInterface dialog,
									@SuppressWarnings("unused") final int id) {
								TasksListActivity.this.showGpsOptions();
							}
						});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(gpsOptionsIntent);
	}

	private void GetAccurateLocation() {
		// Reads the cached last fixes from each provider; either may be null if that provider has
		// never produced a fix.
		GPSLocation = MyLocationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		NetworkLocation = MyLocationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		// A non-empty PictureLocation takes precedence over every provider fix. Otherwise the code
		// picks the best fix available and formats it as "latitude,longitude", or sets an empty
		// string when no fix exists.
		if (!PictureLocation.equals("")) {
			AccurateLocation = PictureLocation;
		} else if (NetworkLocation != null && GPSLocation != null) {
			// The GPS fix is passed as the current best and the network fix as the candidate. For
			// example, a network fix 3 minutes newer than the GPS fix wins on age alone.
			BetterLocation = getBetterLocation(NetworkLocation, GPSLocation);
			AccurateLocation = BetterLocation.getLatitude() + ","
					+ BetterLocation.getLongitude();
		}

		else if (GPSLocation != null) {

			AccurateLocation = GPSLocation.getLatitude() + ","
					+ GPSLocation.getLongitude();
		} else if (NetworkLocation != null) {

			AccurateLocation = NetworkLocation.getLatitude() + ","
					+ NetworkLocation.getLongitude();
		} else {
			AccurateLocation = "";

		}

	}

	private void CaptureLocation() {
		// Removes the listener before registering it again, so repeated onResume calls do not
		// stack duplicate registrations.
		MyLocationManager.removeUpdates(LocationListener);

		// Asks each provider for updates at most every 10000 ms (10 s) and 10 m.
		MyLocationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER,
				10000, 10, LocationListener);
		MyLocationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER,
				10000, 10, LocationListener);

	}

	/**
	 * All four callbacks are empty. Fixes are read later through getLastKnownLocation in
	 * GetAccurateLocation, not from this listener.
	 */
	private final LocationListener LocationListener = new LocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {
		}
	};

	protected Location getBetterLocation(Location newLocation,
			Location currentBestLocation) {
		if (currentBestLocation == null) {
			// A new location is always better than no location
			return newLocation;
		}

		// Check whether the new location fix is newer or older
		long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
		// The two-minute limit is 120000 ms. A delta of +150000 counts as significantly newer and
		// -150000 as significantly older; a fix that is significantly newer or older decides the
		// result on age alone.
		boolean isSignificantlyNewer = timeDelta > 1000 * 60 * 2;
		boolean isSignificantlyOlder = timeDelta < -1000 * 60 * 2;
		boolean isNewer = timeDelta > 0;

		// If it's been more than two minutes since the current location, use
		// the new location
		if (isSignificantlyNewer) {
			return newLocation;
			// If the new location is more than two minutes older, keep the
			// current one
		} else if (isSignificantlyOlder) {
			return currentBestLocation;
		}

		// Check whether the new location fix is more or less accurate
		int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation
				.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// Check if the old and new location are from the same provider
		boolean isFromSameProvider = isSameProvider(newLocation.getProvider(),
				currentBestLocation.getProvider());

		// Determine location quality using a combination of timeliness and
		// accuracy
		if (isMoreAccurate) {
			return newLocation;
		} else if (isNewer && !isLessAccurate) {
			return newLocation;
		} else if (isNewer && !isSignificantlyLessAccurate
				&& isFromSameProvider) {
			return newLocation;
		}
		return currentBestLocation;
	}

	/** Checks whether two providers are the same */
	private boolean isSameProvider(String provider1, String provider2) {
		// Two null providers count as the same; null against a non-null name does not.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	@Override
	public void onBackPressed() {
		DBAdapter = new DbAdapter(this);
		DBAdapter.open();
		// Clears the saved activities through DeleteAllSavedActivity(1) before leaving, so this
		// runs only on a back press and not when the activity finishes in other ways.
		DBAdapter.DeleteAllSavedActivity(1);
		DBAdapter.close();
		finish();
	}

	/**
	 * Any message sent to this handler shows a "No Results found." toast on the main thread,
	 * whatever the message contains.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message mesg) {
			Toast.makeText(TasksListActivity.this.getBaseContext(),
					"No Results found.", Toast.LENGTH_LONG).show();
		}
	};

}
