/*
 * Drives one crime-report form: it builds and sizes the views, loads the law lists from two raw
 * XML resources, and refills the form from the static SavedTasksActivity.SelectedSavedActivity
 * record, blanking each shared field once it has been read. Location listeners registered in
 * onResume feed UserGPSLocation. A geotag tap polls that field on a worker thread and falls back
 * to last known fixes through GetAccurateLocation. Submit checks the fields in a fixed order and
 * shows a preview; on confirmation a worker thread posts a multipart request and stores a local
 * copy whose type records the outcome: "3" sent, "0" failed, while Back stores "1" as a draft.
 * Worker threads hand their results to the UI through the static ResponseMessage and the handler,
 * and the static BeforePicture and AccurateLocation carry the report between these steps.
 */
package com.cyvavia.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.cyvavia.system.adapters.ArrayAdapterSpinnerItem;
import com.cyvavia.system.adapters.InteractiveArrayAdapter;
import com.cyvavia.system.adapters.SpinnerItem;
import com.cyvavia.system.dialogs.ShowDateDialogEdittext;
import com.cyvavia.system.dialogs.ShowTimeDialogEdittext;
import com.cyvavia.system.helpers.Utilities;
import com.cyvavia.system.models.CrimeActivityClass;
import com.cyvavia.system.models.SectionOfLaw;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The place spinner reports its selections to this activity, but both of those callbacks are
 * empty; the chosen place is read straight from Spinner_Section when a report is saved or
 * uploaded.
 */
public class SubmitTaskActivity extends Activity implements OnItemSelectedListener, OnItemClickListener {	
	// Database Object
	com.cyvavia.system.database.DbAdapter DBAdapter;

	// Byte Array For Pictures
	public static byte[] BeforePicture = null;

	// Storing Picture Type
	public static String PictureType = "";

	// Response Message
	public static String ResponseMessage = "";

	// Storing Accurate Location
	public static String AccurateLocation = "";

	// Storing Used Activity
	public static String UsentActivity = "";

	// Location Manager
	private LocationManager MyLocationManager;

	// Elements of Layout
	ImageButton TakeBeforePicture;
	/**
	 * Shows the geotagged image once a location is set, either by the handler after a capture or
	 * by onCreate when a saved record carries one; it is disabled for reopened records that are
	 * not drafts.
	 */
	ImageButton GeotagButton;
	/**
	 * Required before submitting; its trimmed text is uploaded as fir_no, while both save methods
	 * store its raw text.
	 */
	EditText FIRNumber;
	/**
	 * Shows the main sections as a comma list; a tap opens the task's own checklist, or for the
	 * miscellaneous task the searchable list of all sections.
	 */
	Button SectionOfLaw;
	/**
	 * Shows the extra sections picked in the searchable list backed by adapter; its text is added
	 * to the preview, while the adapter's selection is what gets uploaded and saved.
	 */
	Button MoreSectionOfLaw;
	/**
	 * Enabled again after any camera or gallery result that returns RESULT_OK.
	 */
	Button SubmitButton;

	// Date Button
	EditText DateButton;

	// Time Button
	EditText TimeButton;

	// Variables Date Picker
	DatePicker DPic;
	/**
	 * Set copies this time picker together with DPic into IncidentDate, so IncidentDate always
	 * carries an hour and minute even though only its date is shown.
	 */
	TimePicker TPic;
	// Other Part of This Code...
	Button ShowDatePicker;
	Button ShowTimePicker;
	/**
	 * Writes both pickers into IncidentDate and closes the dialog.
	 */
	Button Set;
	/**
	 * Hidden in generateDateTimeDiag; when used, it loads the pickers back from IncidentDate.
	 */
	Button ReSet;
	Button Cancel;
	/**
	 * Built once in generateDateTimeDiag and handed out by onCreateDialog for DATE_DIALOG_ID, so
	 * every tap on DateButton reuses the same instance and its pickers.
	 */
	Dialog dialog;
	// Variable To Show Date Switcher on Date Dialog
	private ViewSwitcher switcher;

	// ProgressDialog
	private ProgressDialog progressDialog;
	/**
	 * Shown by CaptureUserLocation and dismissed by that method's worker thread after the result
	 * message is queued.
	 */
	private ProgressDialog UserprogressDialog;

	// Date Picker Of Reporting
	DatePicker datePickerReporting;

	// Time Picker Of Reporting
	TimePicker timePickerReporting;

	// Date And Time Button of Reporting
	private EditText editTextDateReporting = null;
	/**
	 * Filled by ShowTimeDialogEdittext; the text is uploaded and saved exactly as written, and
	 * onCreate puts a saved value back verbatim.
	 */
	private EditText editTextTimeReporting = null;

	// Getting Screen Height and Screen Width
	int ScreenWidth = 0;
	/**
	 * Set in generateBody from the display's pixel size. Every layout size in this class is a
	 * fraction of these two values, so a 720 by 1280 screen gives 79 px rows (720 × 0.11) and 38
	 * px margins (1280 × 0.03).
	 */
	int ScreenHeight = 0;

	// Variable To Store Picture Uri
	public Uri selectedImage = null;

	// View of Parent To Show Dilaog
	View ParentView = null;

	// Variable To Store Picture When Taking
	Bitmap PictureTaken = null;

	// Variable To Check That Picture Is Taken Or Not
	boolean BeforePictureTaken = false;

	// Location Manager
	LocationManager locationManager = null;
	
	// Date Picker Of Date & Time Of Incident
	DatePicker DPic1;

	// Time Picker Of Date & Time Of Incident
	TimePicker TPic1;

	// Other Part of This Code...
	Button ShowDatePicker1;
	Button ShowTimePicker1;
	Button Set1;
	Button ReSet1;
	Button Cancel1;
	/**
	 * Built once by generateIncidentTimeDiag and returned by onCreateDialog for
	 * Incident_TIME_DIALOG_ID.
	 */
	Dialog IncidentTimedialog;

	// Date Time Dialog
	static final int Incident_TIME_DIALOG_ID = 111;
	/**
	 * Ids passed to showDialog; onCreateDialog maps each one to a dialog already built, and any
	 * other id yields null.
	 */
	static final int DATE_DIALOG_ID = 999;

	// Variable To Show Date Switcher on Date Dialog
	private ViewSwitcher switcher1;

	// Flag To Check Location Is Captured or Not
	public boolean LocationCaptured = false;

	// Layour Components List
	// List of Section Of Law
	String[] SectionOfLawList = null;
	// Selected Items List Of Section Of Law
	protected ArrayList<CharSequence> selectedSectionOfLawList = new ArrayList<CharSequence>();

	// List of More Section Of Law
	String[] MoreSectionOfLawList = null;
	// Selected Items List Of More Section Of Laws
	protected ArrayList<CharSequence> selectedMoreSectionOfLawList = new ArrayList<CharSequence>();

	// Variables To Store All Selected Section Of Laws
	String AllSelectedSectionOfLaws = "";

	// List of Section Of Laws
	ArrayList<String> AllSectionOfLaws = new ArrayList<String>();
	/**
	 * Filled by GetAllLawsList from the last laws element of listofallsectionoflaw; GetMoreLaws
	 * and all the list builders below start from it.
	 */
	String[] AllSectionOfLawList = null;

	// Array List of Other Section Of Laws
	ArrayList<String> OthereAllSectionOfLaws = null;

	// Array List of Saved Selected Section of Laws
	ArrayList<String> SavedSelectMoreSectionOfLaws = null;
	/**
	 * Set only when a saved miscellaneous record is reopened; entries found here start checked in
	 * getAllSectionOfLawsList. They come from a plain comma split, so they match only if spelled
	 * exactly as in the full list.
	 */
	ArrayList<String> SavedSelectSectionOfLaws = null;

	// Array Adapters for Custom List View
	// ArrayList For Section Or Law
	ArrayAdapter<SectionOfLaw> adapter = null;

	/**
	 * Created only for the miscellaneous task; its checked items take the place of
	 * selectedSectionOfLawList as the main sections.
	 */
	ArrayAdapter<SectionOfLaw> AllSectionOfLawListadapter = null;

	// Array List For Activity Types Of Crime
	ArrayList<String> arrayList = new ArrayList<String>();

	// List View Component
	ListView list_view = null;
	// Search Box
	EditText Input_Search = null;

	// Picture Location Stored In This Variable
	public String PictureLocation = "";
	/**
	 * Written only by GPSLocationListener. CaptureUserLocation clears it and then polls it, so
	 * only a fix that arrives after the tap counts.
	 */
	public String UserGPSLocation = "";
	public String UserNetworkLocation = "";

	// Variable To Store Location According To Accuracy
	private Location BetterLocation = null;

	// Variable To Store Location Of GPS
	private Location GPSLocation = null;

	// Variable To Store Location Of Network
	private Location NetworkLocation = null;

	// Variable to Store Activity Name
	public String activityName = "";

	// Date Calendars Instantiated
	final Calendar calendarDateReporting = Calendar
			.getInstance();

	// Time Calendars Instantiated
	final Calendar calendarTimeReporting = Calendar
			.getInstance();

	// Alert Dialogs To Select Section Of Law
	// First Alert Dialog is Used For Section of Law and Second Alert
	// Dialog is Used For More Section of Laws
	AlertDialog Alertdialog = null;
	/**
	 * Holds whichever extra-sections dialog was built last, so its OK button hides that dialog;
	 * Alertdialog plays the same part for the main sections.
	 */
	AlertDialog Alertdialog2 = null;

	// Date Calendars Instantiated For Date & Time of Incident
	final Calendar IncidentDate = Calendar.getInstance();
	/**
	 * Only the hour and minute are shown and uploaded; SaveToDatabase joins them with the day from
	 * IncidentDate into one stored date.
	 */
	final Calendar IncidentTime = Calendar.getInstance();

	// Some SimpleDateFormat for formatting date time also for storing in
	// database
	SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy HH:mm");

	// Stored Date of a report: year first, so the text sorts in time order for the lists'
	// newest-first order.
	SimpleDateFormat dfStoredDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	SimpleDateFormat dateformatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a");

	// Used in Date Time Picker Dialogs For Date of Incdent
	SimpleDateFormat IncidentdfDate = new SimpleDateFormat("dd-MM-yyyy");
	/**
	 * Twelve-hour format with a marker, so in an English locale 14:05 is shown and uploaded as
	 * "02:05 PM"; onCreate also uses it to display a restored time.
	 */
	SimpleDateFormat IncidentdfTime = new SimpleDateFormat("hh:mm a");

	// Dialog Preview Created
	private Dialog dialogPreview = null;

	// List of Labels of Informtin When Preview
	ArrayList<String> listLabels = new ArrayList<String>(Arrays.asList(
			"FIR Number:", "Date of Incident:", "Time of Incident:",
			"Reporting Date:", "Reporting Time:",
			"Selected Sections of Law:"));

	// List of Values of INformation When Preview
	ArrayList<String> listValues = new ArrayList<String>();

	// Id of the Last Clicked List Item View
	int id_remove = 0;

	// Spinner Section Elements
	Spinner Spinner_Section = null;

	// Array Adapter for SectionOfLawsList	
	ArrayAdapter SectionOfLawListAdapters = null;

	/* Location Listeners */
	/*
	 * This Listener Is Used To Capture Location Of GPS For Any Task
	 */
	private final LocationListener GPSLocationListener = new LocationListener() {

		// Called on the main thread, because CaptureLocation registers this listener from onResume
		// without a looper argument. A fix at latitude 31.5 and longitude 74.25 is stored as
		// "31.5,74.25", the same text form that AccurateLocation uses.
		@Override
		public void onLocationChanged(Location location) {
			// Storing Latitude and Longitude of Latest GPS Fix
			UserGPSLocation = location.getLatitude() + ","
					+ location.getLongitude();

		}

		// Provider state changes are ignored here; onStart checks the providers and prompts the
		// user instead.
		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}; /* End */

	/*
	 * This Listener Is Used To Capture Location Of Network For Any Task
	 */
	private final LocationListener NetworkLocationListener = new LocationListener() {

		// Network fixes are not stored from this callback; GetAccurateLocation reads the
		// provider's last known fix instead, and keeping this listener registered keeps network
		// updates requested.
		@Override
		public void onLocationChanged(Location location) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}; /* End */

	/* Handlers */
	/*
	 * This Handler Handles All the Notifications
	 */
	private Handler handler = new Handler() {
		// The handler is created along with the activity on the main thread, so this runs on the
		// UI thread and lets the worker threads show a toast. The message itself carries nothing;
		// the text comes from the static ResponseMessage, which the sender sets before sending.
		@Override
		public void handleMessage(Message msg) {
			// After a submission AccurateLocation has already been cleared, so in practice only a
			// location capture changes the icon.
			if (!AccurateLocation.equals("")) {
				GeotagButton.setImageDrawable(getResources().getDrawable(
						R.drawable.geotagged));
			}
			Toast.makeText(getBaseContext(), ResponseMessage, Toast.LENGTH_LONG)
					.show();
		}
	};/* End */

	/**
	 * The steps below depend on their order. The views must exist before saved values are written
	 * into them, GetLaws must fill SectionOfLawList before a saved selection is applied, and the
	 * saved selection lists must be set before the adapters are built from them.
	 */
	@SuppressLint("NewApi")
	@TargetApi(9)
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before generateHeader and generateBody, which look views up in this layout.
		setContentView(R.layout.submitctivity);
		setTitle("Perform Investigation");
		// Header Generation
		generateHeader();
		// Body Generation
		generateBody();

		// Opened here and used by both save methods. SubmitActivityPerformed closes it on its
		// paths, and onDestroy closes it when the activity is finishing.
		DBAdapter = new com.cyvavia.system.database.DbAdapter(
				this);
		DBAdapter.open();

		// Get Laws From Xml
		if (!TasksListActivity.TaskName.equals("miscellaneous")) {
			// For the miscellaneous task GetLaws is skipped and SectionOfLawList stays null; that
			// task's section button opens the full list instead.
			GetLaws();
		}

		// Getting And Showing Location of Picture If Saved From Saved
		// Activity
		if (!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Location
				.equals("")) {
			// Copy first, then blank the shared field, so the saved location is used exactly once.
			// PictureLocation later takes precedence in GetAccurateLocation. AccurateLocation is what
			// the upload and a new draft read, so a reopened draft keeps its location too.
			PictureLocation = com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Location;
			AccurateLocation = PictureLocation;
			com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Location = "";
			GeotagButton.setImageDrawable(getResources().getDrawable(
					R.drawable.geotagged));
			// Lets the Submit check pass its location step without a new capture.
			LocationCaptured = true;
		}

		// Getting And Showing Before Picture If Saved Selected
		if (com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.BeforePicture != null) {
			// Restored bytes go into the static BeforePicture, which is what gets uploaded and
			// saved; the shared field is then cleared.
			BeforePicture = com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.BeforePicture;
			PictureTaken = Utilities.getImage(BeforePicture);
			TakeBeforePicture.setImageBitmap(PictureTaken);
			TakeBeforePicture.setScaleType(ScaleType.FIT_XY);
			com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.BeforePicture = null;
			// With this set, a tap previews the picture instead of opening the camera, and Submit
			// passes its picture check.
			BeforePictureTaken = true;
		}

		// Getting And Showing Date of Incident If Saved From From Saved
		// Activity
		if (!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.userDate
				.equals("")) {
			// The saved userDate was written by SaveToDatabase with dfDate's "dd-MM-yyyy HH:mm"
			// pattern, so the same pattern reads it back.
			Date datetime = null;
			DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
			// On a parse failure datetime stays null, IncidentDate keeps the current time and the
			// field stays empty, so the user must pick the date again.
			try {
				datetime = dateFormat
						.parse(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.userDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (datetime != null) {
				IncidentDate.setTime(datetime);
				DateButton.setText(IncidentdfDate.format(IncidentDate.getTime()));
			}
			// Cleared whether or not parsing worked, so the saved value is used only once.
			com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.userDate = "";
		}

		// Getting And Showing Time of Incident If Saved From From Saved
		// Activity
		if (!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Time
				.equals("")) {
			// Time was saved with the same full date-and-time pattern, so it parses the same way;
			// only its hour and minute are then shown.
			Date datetime = null;
			DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
			try {
				datetime = dateFormat
						.parse(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (datetime != null) {
				IncidentTime.setTime(datetime);
				TimeButton.setText(IncidentdfTime.format(IncidentTime.getTime()));
			}
			com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Time = "";
		}

		// Getting And Showing FIR Number If Saved From From Saved Activity
		if (!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.FIRNumber
				.equals("")) {
			FIRNumber
					.setText(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.FIRNumber);
			// Cleared after use, like the fields above.
			com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.FIRNumber = "";
		}

		// Getting And Showing Section of Law If Saved From From Saved
		// Activity
		String[] AllSelectedLawList;
		// An ID of -1 means a new report; any other ID marks a reopened saved record.
		if (com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID != -1) {
			// Clearing drops any law that GetLaws preselected, so a reopened record shows exactly
			// the selection it was saved with.
			selectedSectionOfLawList.clear();
			selectedMoreSectionOfLawList.clear();

			if (!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.SectionLaw
					.trim().equals("")) {
				if (!TasksListActivity.TaskName.equals("miscellaneous")) {
					// The saved text is split on commas without trimming, so "A,B" gives "A" and
					// "B", which then precheck the task's checklist. SaveToDatabase joins entries
					// with bare commas, so the pieces match the list entries.
					AllSelectedLawList = com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.SectionLaw
							.trim().split(",");
					for (int i = 0; i < AllSelectedLawList.length; i++) {
						selectedSectionOfLawList.add(AllSelectedLawList[i]);
					}
				} else {
					// For the miscellaneous task the saved pieces only precheck rows of the full
					// list, and the button shows the saved text unchanged.
					AllSelectedLawList = com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.SectionLaw
							.trim().split(",");
					SavedSelectSectionOfLaws = new ArrayList<String>(
							Arrays.asList(AllSelectedLawList));
					SectionOfLaw
							.setText(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.SectionLaw
									.trim());
				}

			}

			if (!TasksListActivity.TaskName.equals("miscellaneous")) {
				// Rebuilds the button text from the restored selection; for a reopened record
				// saved with no main section, this clears the text that GetLaws may have set for a
				// preselected law.
				onChangeSelectedItem();
			}

			if (!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.MoreSectionLaw
					.trim().equals("")) {
				String[] AllSelectedMoreLawList = com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.MoreSectionLaw
						.trim().split(",");
				// Kept so that the adapter built below starts with these rows checked; it must be
				// set before those adapters are built.
				SavedSelectMoreSectionOfLaws = new ArrayList<String>(
						Arrays.asList(AllSelectedMoreLawList));
				MoreSectionOfLaw
						.setText(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.MoreSectionLaw
								.trim());
			}

			// Both cleared so the next report does not inherit them.
			com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.SectionLaw = "";
			com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.MoreSectionLaw = "";
		}

		if (!TasksListActivity.TaskName.equals("miscellaneous")) {
			// GetMoreLaws needs AllSectionOfLawList from GetAllLawsList and SectionOfLawList from
			// GetLaws, and getSavedSectionOfLawsList needs the MoreSectionOfLawList that
			// GetMoreLaws makes, so these three calls must stay in this order. The extra list then
			// holds only laws outside the task's own list.
			GetAllLawsList();
			GetMoreLaws();
			adapter = new InteractiveArrayAdapter(this, getSavedSectionOfLawsList());
		} else {
			GetAllLawsList();
			// The miscellaneous task gets two adapters over the same full list: this one for the
			// main sections and adapter for the extra ones, each prechecked from its own saved
			// list.
			AllSectionOfLawListadapter = new InteractiveArrayAdapter(this,
					getAllSectionOfLawsList());
			adapter = new InteractiveArrayAdapter(this, getMoreSectionOfLawsList());
		}

		// Only a reopened draft, with Type "1", stays editable. Any other reopened record, such as
		// one saved with "0" after a failed upload, has its inputs locked, so Submit sends the
		// stored values as they are.
		if (com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID != -1 &&
				!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Type.equals("1")) {
			FIRNumber.setEnabled(false);
			SectionOfLaw.setEnabled(false);
			MoreSectionOfLaw.setEnabled(false);
			DateButton.setEnabled(false);
			TimeButton.setEnabled(false);
			GeotagButton.setEnabled(false);
			
			// The reporting fields open their pickers through click listeners rather than through
			// being enabled, so locking them means removing those listeners.
			editTextDateReporting.setClickable(false);
			editTextDateReporting.setOnClickListener(null);
			
			editTextTimeReporting.setClickable(false);
			editTextTimeReporting.setOnClickListener(null);
		}
		// BeforePicture is static, so it may already hold bytes here, either from the restore
		// above or from an earlier instance that did not clear it; either way the thumbnail is
		// shown and the picture counts as taken.
		if (BeforePicture != null) {

			PictureTaken = Utilities.getImage(BeforePicture);
			TakeBeforePicture.setImageBitmap(PictureTaken);
			TakeBeforePicture.setScaleType(ImageView.ScaleType.FIT_XY);
			BeforePictureTaken = true;

		}
		// Each picker dialog is built once here and then reused; its pickers are reloaded from
		// IncidentDate or IncidentTime on every tap.
		generateDateTimeDiag();
		generateIncidentTimeDiag();

		/*
		 * Take Before Picture Button on Click Listener
		 */
		TakeBeforePicture.setBackgroundColor(Color.TRANSPARENT);
		TakeBeforePicture.setScaleType(ScaleType.FIT_XY);
		TakeBeforePicture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Once a picture exists, a tap only previews it; removing it takes a long press.
				if (BeforePictureTaken) {
					PreviewPicture(Utilities.getImage(BeforePicture),
							"Before Picture");
				} else {
					// onActivityResult acts on a picture only while PictureType has this value,
					// and resets it afterwards.
					PictureType = "Before Picture";
					Intent camera = new Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					// Request code 2 marks a camera result; onActivityResult treats every code
					// other than 1 this way and reads the bitmap from the intent's "data" extra.
					startActivityForResult(camera, 2);
				}
			}
		});/* End */

		/*
		 * Take Before Picture on Long Click Button Click Listener
		 */
		TakeBeforePicture
				.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Deletion is offered only when a picture exists.
						if (BeforePictureTaken) {
							new AlertDialog.Builder(v.getContext())
									.setTitle("Delete Picture")
									.setMessage(
											"Are you sure you want to delete this Picture?")
									.setPositiveButton(
											"Yes",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// PictureLocation is cleared too, so
													// GetAccurateLocation stops preferring the location
													// restored with the picture; clearing the flag makes
													// Submit ask for a new picture.
													BeforePicture = null;
													TakeBeforePicture
															.setImageDrawable(getResources()
																	.getDrawable(
																			R.drawable.camicon));
													TakeBeforePicture
															.setScaleType(ScaleType.FIT_XY);
													BeforePictureTaken = false;
													PictureLocation = "";
												}
											})
									.setNegativeButton(
											"No",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											}).show();
						}
						return false;
					}
				});/* End */

		// Setting Date of Reporting If Selected From Saved
		if (!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingDate
				.equals("")) {
			// Restored verbatim, in whatever text ShowDateDialogEdittext wrote when the record was
			// made.
			editTextDateReporting
					.setText(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingDate);
		}

		// Setting Time of Reporting If Selected From Saved
		if (!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingTime
				.equals("")) {
			editTextTimeReporting
					.setText(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingTime);
		}
		

		// Setting Place of Reporting If Selected From Saved
		if (!com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingPlace
				.contains("Place of Incident")) {
			// A reporting place that contains the hint text means none was chosen when the record
			// was saved, so the spinner keeps its hint. The hint sits at position 0, so each place
			// is one position after its index in arrayList.
			Spinner_Section
					.setSelection(arrayList
							.indexOf(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingPlace) + 1);

		}
		// Read once, like the fields above, so the next report starts empty.
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingDate = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingTime = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingPlace = "";

	}/* End */
	
	/*
	 * Date Time Picker Dialog
	 */
	private void generateDateTimeDiag() {
		// The dialog is built once. Its switcher stays on its first child and the switch and reset
		// buttons are hidden, so only Set and Cancel act.
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.datetimepicker);
		switcher = (ViewSwitcher) dialog
				.findViewById(R.id.DateTimePickerVS);
		DPic = (DatePicker) dialog.findViewById(R.id.DatePicker);
		TPic = (TimePicker) dialog.findViewById(R.id.TimePicker);
		// Footer
		ShowDatePicker = (Button) dialog
				.findViewById(R.id.SwitchToDate);
		ShowDatePicker.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switcher.showPrevious();
				ShowDatePicker.setEnabled(false);
				ShowTimePicker.setEnabled(true);
			}
		});
		ShowDatePicker.setVisibility(View.GONE);
		ShowTimePicker = (Button) dialog
				.findViewById(R.id.SwitchToTime);
		ShowTimePicker.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switcher.showNext();
				ShowDatePicker.setEnabled(true);
				ShowTimePicker.setEnabled(false);
			}
		});
		ShowTimePicker.setVisibility(View.GONE);
		Set = (Button) dialog.findViewById(R.id.SetDateTime);
		Set.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Both pickers go into IncidentDate in one call. DatePicker months count from 0,
				// like Calendar's, so the month needs no shift; only the date part is then shown
				// in DateButton.
				IncidentDate.set(DPic.getYear(),
						DPic.getMonth(),
						DPic.getDayOfMonth(), TPic
								.getCurrentHour(), TPic
								.getCurrentMinute());
				DateButton.setText(IncidentdfDate.format(IncidentDate
						.getTime()));
				// cancel only closes the dialog; showDialog shows this same instance again next
				// time.
				dialog.cancel();
			}
		});
		ReSet = (Button) dialog
				.findViewById(R.id.ResetDateTime);
		ReSet.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Loads the pickers back from IncidentDate, undoing changes made since the dialog
				// opened.
				DPic.updateDate(IncidentDate
						.get(Calendar.YEAR), IncidentDate
						.get(Calendar.MONTH), IncidentDate
						.get(Calendar.DAY_OF_MONTH));
				TPic.setCurrentHour(IncidentDate
						.get(Calendar.HOUR_OF_DAY));
				TPic.setCurrentMinute(IncidentDate
						.get(Calendar.MINUTE));
			}
		});
		ReSet.setVisibility(View.GONE);
		Cancel = (Button) dialog
				.findViewById(R.id.CancelDialog);
		Cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Leaves IncidentDate as it was.
				dialog.cancel();
			}
		});
		dialog.setTitle("Select Incident Date");
	} /* End */

	/**
	 * showDialog calls this only the first time for each id and keeps what it returns, so the
	 * dialogs built in onCreate are the ones shown on every later tap.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case Incident_TIME_DIALOG_ID:
			dialog = IncidentTimedialog;
			break;
		case DATE_DIALOG_ID:
			dialog = this.dialog;
			break;
		}
		return dialog;
	}
	
	/*
	 * Date Time Picker Dialog
	 */
	private void generateIncidentTimeDiag() {
		// Uses the same layout as the date dialog, but showNext moves the switcher on to its next
		// child, and Set writes into IncidentTime and TimeButton instead.
		IncidentTimedialog = new Dialog(this);
		IncidentTimedialog.setContentView(R.layout.datetimepicker);
		switcher1 = (ViewSwitcher) IncidentTimedialog
				.findViewById(R.id.DateTimePickerVS);
		DPic1 = (DatePicker) IncidentTimedialog
				.findViewById(R.id.DatePicker);
		TPic1 = (TimePicker) IncidentTimedialog
				.findViewById(R.id.TimePicker);
		switcher1.showNext();
		// Footer
		ShowDatePicker1 = (Button) IncidentTimedialog
				.findViewById(R.id.SwitchToDate);
		ShowDatePicker1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switcher1.showNext();
				ShowDatePicker1.setEnabled(false);
				ShowTimePicker1.setEnabled(true);
			}
		});
		ShowDatePicker1.setVisibility(View.GONE);
		ShowTimePicker1 = (Button) IncidentTimedialog
				.findViewById(R.id.SwitchToTime);
		ShowTimePicker1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switcher1.showNext();
				ShowDatePicker1.setEnabled(true);
				ShowTimePicker1.setEnabled(false);
			}
		});
		ShowTimePicker1.setVisibility(View.GONE);
		Set1 = (Button) IncidentTimedialog
				.findViewById(R.id.SetDateTime);
		Set1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Both pickers go into IncidentTime. DPic1 is loaded from IncidentTime before each
				// showing, so its date part passes through unchanged unless the user alters it;
				// only the hour and minute are shown.
				IncidentTime.set(DPic1.getYear(), DPic1
						.getMonth(), DPic1
						.getDayOfMonth(), TPic1
						.getCurrentHour(), TPic1
						.getCurrentMinute());
				TimeButton.setText(IncidentdfTime
						.format(IncidentTime.getTime()));
				IncidentTimedialog.cancel();
			}
		});
		ReSet1 = (Button) IncidentTimedialog
				.findViewById(R.id.ResetDateTime);
		ReSet1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DPic1.updateDate(IncidentTime
						.get(Calendar.YEAR), IncidentTime
						.get(Calendar.MONTH), IncidentTime
						.get(Calendar.DAY_OF_MONTH));
				TPic1.setCurrentHour(IncidentTime
						.get(Calendar.HOUR_OF_DAY));
				TPic1.setCurrentMinute(IncidentTime
						.get(Calendar.MINUTE));
			}
		});
		ReSet1.setVisibility(View.GONE);
		Cancel1 = (Button) IncidentTimedialog
				.findViewById(R.id.CancelDialog);
		Cancel1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				IncidentTimedialog.cancel();
			}
		});
		IncidentTimedialog.setTitle("Select Incident Time");
	} /* End */

	/**
	 * The manager is fetched here because CaptureLocation and onStop both need it. It must exist
	 * before onStop runs, and onResume always precedes onStop.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Initializing Location Manager By Getting System Service. This is
		// done to avoid null object exception
		MyLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Getting Location From Providers
		CaptureLocation();
	}

	/**
	 * Runs on every start, including the return from the settings screen, so the prompt reappears
	 * until both the GPS provider and the network provider are on.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// Getting Status from GPS and Network Providers
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

		} else {
			// displaying the alert dialog if GPS is not Enabled
			createGpsDisabledAlert();
		}
	}

	/**
	 * Stops both listeners whenever the screen is hidden, and onResume registers them again.
	 * MyLocationManager is set in onResume, which always precedes onStop.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		MyLocationManager.removeUpdates(GPSLocationListener);
		MyLocationManager.removeUpdates(NetworkLocationListener);
	}

	/**
	 * Looks up the views, sizes them from the screen, fills the place spinner and wires every
	 * click listener; onCreate must call it before any restored value is written into a view.
	 */
	private void generateBody() {

		// Getting Height and Width of Screen
		Display display = getWindowManager().getDefaultDisplay();
		ScreenHeight = display.getHeight();
		ScreenWidth = display.getWidth();

		// Initializing Components of Screen...
		TakeBeforePicture = (ImageButton) findViewById(R.id.takebeforepicture);
		GeotagButton = (ImageButton) findViewById(R.id.geotag);
		FIRNumber = (EditText) findViewById(R.id.firnumber);
		SectionOfLaw = (Button) findViewById(R.id.sectionoflaw);
		MoreSectionOfLaw = (Button) findViewById(R.id.moresectionoflaw);
		Spinner_Section = (Spinner) findViewById(R.id.spinnersection);
		SubmitButton = (Button) findViewById(R.id.submitbutton);
		

		DateButton = (EditText) findViewById(R.id.datebutton);
		TimeButton = (EditText) findViewById(R.id.timebutton);

		// Date&Time Reporting Layout Settings
		
		editTextDateReporting = (EditText) findViewById(R.id.date_of_reporting);

		editTextTimeReporting = (EditText) findViewById(R.id.time_of_reporting);

		// Spinner Section
		Spinner_Section.setOnItemSelectedListener(this);

		// Place names keep their surrounding spaces. Saved records store the spinner's text, and
		// onCreate finds it again with indexOf, so changing any entry, even only its spaces, stops
		// older records from restoring their place.
		arrayList.add(" Road ");
		arrayList.add(" Shop ");
		arrayList.add(" Bakery ");
		arrayList.add(" Bank ");
		arrayList.add(" Petrol Pump ");
		arrayList.add(" Wedding Hall ");
		arrayList.add(" Post Office ");
		arrayList.add(" Qaumi Bachat Scheme ");
		arrayList.add(" ATM ");
		arrayList.add(" Taking Passenger Hostage ");
		arrayList.add(" Cash Van ");
		arrayList.add("  Money Exchange ");

		// Each place becomes a SpinnerItem with only its name set; setSpinnerAdapter adds the hint
		// row.
		ArrayList<SpinnerItem> list = new ArrayList<SpinnerItem>();
		SpinnerItem object;
		for (int i = 0; i < arrayList.size(); i++) {
			object = new SpinnerItem();
			object.setItem_name(arrayList.get(i));
			list.add(i, object);
		}
		
		// Full width, with a height of 11% of the screen width, which is 79 px on a 720 px wide
		// screen.
		LinearLayout.LayoutParams paramsSpinnerSection = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenWidth * 0.11));
		paramsSpinnerSection.setMargins((int) (ScreenHeight * 0.03),
				0, (int) (ScreenHeight * 0.03), (int) (ScreenHeight * 0.03));
		Spinner_Section.setLayoutParams(paramsSpinnerSection);
		
		// setSpinnerAdapter puts the hint at position 0, so arrayList entry i appears at position
		// i + 1, which onCreate relies on when restoring a place.
		setSpinnerAdapter(Spinner_Section, "Place of Incident",
				list);

		// Date Reporting Layout Settings
		LinearLayout.LayoutParams paramsDateReporting = new LinearLayout.LayoutParams(
				(int) (ScreenWidth * 0.9), (int) (ScreenWidth * 0.11));
		paramsDateReporting.setMargins(0, 0, 0, (int) (ScreenHeight * 0.03));
		editTextDateReporting.setLayoutParams(paramsDateReporting);
		// Not focusable, so a tap opens the picker of ShowDateDialogEdittext instead of a
		// keyboard.
		editTextDateReporting.setFocusable(false);
		editTextDateReporting.setFocusableInTouchMode(false);
		editTextDateReporting.setClickable(true);
		editTextDateReporting.setTextColor(Color.BLACK);
		editTextDateReporting
				.setOnClickListener(new ShowDateDialogEdittext(this,
						editTextDateReporting));
		
		// Time Reporting Layout Settings
		LinearLayout.LayoutParams paramsTimeReporting = new LinearLayout.LayoutParams(
				(int) (ScreenWidth * 0.9), (int) (ScreenWidth * 0.11));
		paramsTimeReporting.setMargins(0, 0, 0, (int) (ScreenHeight * 0.03));
		editTextTimeReporting.setLayoutParams(paramsTimeReporting);
		editTextTimeReporting.setFocusable(false);
		editTextTimeReporting.setFocusableInTouchMode(false);
		editTextTimeReporting.setClickable(true);
		editTextTimeReporting.setTextColor(Color.BLACK);

		editTextTimeReporting
				.setOnClickListener(new ShowTimeDialogEdittext(this,
						editTextTimeReporting));		

		// FIR Number Layout Settings
		LinearLayout.LayoutParams FIRNumberParams = new LinearLayout.LayoutParams(
				(int) (ScreenWidth * 0.9), (int) (ScreenWidth * 0.11));
		FIRNumberParams.setMargins(0, (int) (ScreenHeight * 0.03), 0,
				(int) (ScreenHeight * 0.03));
		FIRNumber.setLayoutParams(FIRNumberParams);

		// Date Button Layout Settings
		LinearLayout.LayoutParams DateButtonParams = new LinearLayout.LayoutParams(
				(int) (ScreenWidth * 0.9), (int) (ScreenWidth * 0.11));
		DateButtonParams.setMargins(0, 0, 0, (int) (ScreenHeight * 0.03));
		DateButton.setLayoutParams(DateButtonParams);

		// Time Button Layout Settings
		LinearLayout.LayoutParams TimeButtonParams = new LinearLayout.LayoutParams(
				(int) (ScreenWidth * 0.9), (int) (ScreenWidth * 0.11));
		TimeButtonParams.setMargins(0, 0, 0, (int) (ScreenHeight * 0.03));
		TimeButton.setLayoutParams(TimeButtonParams);

		// Section Of Law Button Layout Settings
		LinearLayout.LayoutParams SectionOfLawParams = new LinearLayout.LayoutParams(
				(int) (ScreenWidth * 0.9), (int) (ScreenWidth * 0.11));
		SectionOfLawParams.setMargins(0, 0, 0, (int) (ScreenHeight * 0.03));
		SectionOfLaw.setLayoutParams(SectionOfLawParams);

		// More Section Of Law Button Layout Settings
		LinearLayout.LayoutParams MoreSectionOfLawParams = new LinearLayout.LayoutParams(
				(int) (ScreenWidth * 0.9), (int) (ScreenWidth * 0.11));
		MoreSectionOfLawParams.setMargins(0, 0, 0, (int) (ScreenHeight * 0.03));
		MoreSectionOfLaw.setLayoutParams(MoreSectionOfLawParams);

		// Take Picture Layout Settings
		LinearLayout.LayoutParams TakePictureButtonParams = new LinearLayout.LayoutParams(
				(int) (ScreenWidth * 0.44), (int) (ScreenWidth * 0.44));
		TakePictureButtonParams.setMargins(0, 0, (int) (ScreenWidth * 0.02),
				(int) (ScreenHeight * 0.03));
		TakeBeforePicture.setLayoutParams(TakePictureButtonParams);

		// Geo Tag Button Layout Settings
		LinearLayout.LayoutParams GeotagButtonParams = new LinearLayout.LayoutParams(
				(int) (ScreenWidth * 0.44), (int) (ScreenWidth * 0.44));
		GeotagButtonParams.setMargins(0, 0, 0, (int) (ScreenHeight * 0.03));
		GeotagButton.setLayoutParams(GeotagButtonParams);

		// Submit Button Layout Settings
		LinearLayout.LayoutParams SubmitButtonParams = new LinearLayout.LayoutParams(
				ScreenWidth * 1, (int) (ScreenWidth * 0.16));
		SubmitButtonParams.setMargins(0, 0, 0, 0);
		SubmitButton.setLayoutParams(SubmitButtonParams);

		// Both states use the same image, so pressing shows no change; the text is transparent,
		// which leaves the image as the button's only visible label.
		StateListDrawable SubmitButtonStates = new StateListDrawable();
		SubmitButtonStates
				.addState(
						new int[] { android.R.attr.state_pressed },
						getResources().getDrawable(R.drawable.submitbutton));
		SubmitButtonStates
				.addState(
						new int[] {},
						getResources().getDrawable(R.drawable.submitbutton));
		SubmitButton.setBackgroundDrawable(SubmitButtonStates);
		SubmitButton.setTextColor(Color.TRANSPARENT);

		// GeoTag Button Settings
		
		GeotagButton.setBackgroundColor(Color.TRANSPARENT);
		GeotagButton.setScaleType(ScaleType.FIT_XY);
		/*
		 * Submit Button OnClick Listener
		 */
		SubmitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in a fixed order and stop at the first failure with a toast: picture,
				// location, FIR number, incident time, incident date, reporting date, reporting
				// time, then sections of law.
				if (BeforePictureTaken) {
					
					// Set by CaptureUserLocation, or by onCreate when a saved record brings its
					// location.
					if(LocationCaptured){
					
					if (!FIRNumber.getText().toString().equals("")) {

						// Reset so that a string from an earlier attempt never reaches the upload.
						AllSelectedSectionOfLaws = "";

						if (!TimeButton.getText().toString().equals("")) {
							if (!DateButton.getText().toString().equals("")) {
								
								if (!editTextDateReporting.getText().toString().equals("")) {
									if (!editTextTimeReporting.getText().toString().equals("")) {
									// The result ends with a comma, such as "A,B," for two
									// selected laws, so for the task checklist it is empty only
									// when no main section is chosen.
									AllSelectedSectionOfLaws = GetAllSelectedSectionOfLaws();
									if (!AllSelectedSectionOfLaws
											.equals("")) {

										// With extra sections the result becomes "A,B," followed
										// by the extra text; with none, the trailing comma is cut,
										// giving "A,B". This is the value SubmitActivityPerformed
										// uploads and SaveSentActivityToDatabase stores.
										AllSelectedSectionOfLaws += GetAllSelectedMoreSectionOfLaws();
										if (GetAllSelectedMoreSectionOfLaws()
												.trim().equals("")) {
											AllSelectedSectionOfLaws = (AllSelectedSectionOfLaws
													.length() > 0) ? AllSelectedSectionOfLaws
													.substring(
															0,
															AllSelectedSectionOfLaws
																	.length() - 1)
													: "";
										}
										
										// For a locked record the location is computed again. When
										// a location was restored it sits in PictureLocation and
										// takes precedence, so the saved value is kept.
										if (com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID != -1
												&& !com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Type.equals("1"))
											GetAccurateLocation();
										// Values shown in the preview dialog
										String firNum = FIRNumber.getText().toString();
										String dateOfIncident = DateButton.getText().toString();
										String timeOfIncident = TimeButton.getText().toString();
										String dateOfReporting = editTextDateReporting.getText().toString();
										String timeOfReporting = editTextTimeReporting.getText().toString();
										// The preview builds its section text from the two
										// buttons, joined by a comma when the extra button has
										// text, rather than from AllSelectedSectionOfLaws.
										String sectionOfLaw = SectionOfLaw.getText().toString();
										if(MoreSectionOfLaw.getText().toString().length() > 0){
											sectionOfLaw += "," + MoreSectionOfLaw.getText().toString();
										}
										
										// Values must be added in the same order as listLabels,
										// since the loop below pairs the two lists by index; both
										// lists hold six entries.
										listValues.clear();										
										listValues.add(firNum);
										listValues.add(dateOfIncident);
										listValues.add(timeOfIncident);
										listValues.add(dateOfReporting);
										listValues.add(timeOfReporting);
										listValues.add(sectionOfLaw);
										dialogPreview = new Dialog(SubmitTaskActivity.this);
										LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
										View viewDialog = inflater.inflate(R.layout.dialog_preview, null);
										
										AlertDialog.Builder builder = new AlertDialog.Builder(SubmitTaskActivity.this);
										builder.setView(viewDialog);
										
										builder.setTitle("Are you sure you want to Send the Following Information?");
										dialogPreview = builder.create();
										dialogPreview.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
										dialogPreview.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
										
										ImageView imageViewIcon = (ImageView) viewDialog.findViewById(R.id.imageview_icon);
										LinearLayout.LayoutParams paramsImageViewIcon = new LinearLayout.LayoutParams(
												(int) (ScreenWidth * 0.4), (int) (ScreenWidth * 0.4));
										paramsImageViewIcon.setMargins(0, 0, (int) (ScreenWidth * 0.03), 0);
										imageViewIcon.setLayoutParams(paramsImageViewIcon);
																				
										try {
										    // The icon is an asset named after the task, such as
										    // images/dacoitywithmurder.png; if it cannot be read,
										    // the error is logged and the icon stays empty.
										    String path = "images/"+TasksListActivity.TaskName+".png";
										    InputStream icon = getResources().getAssets().open(path);
										    Bitmap bitmap = BitmapFactory.decodeStream(icon);
										    icon.close();
										    imageViewIcon.setImageBitmap(bitmap);
										}
										catch(Exception e) {
										    Log.e("Image", e.getMessage());
										}
										
										ImageView imageViewTakePicture = (ImageView) viewDialog.findViewById(R.id.imageview_takepicture);
										LinearLayout.LayoutParams paramsImageViewTakePicture = new LinearLayout.LayoutParams(
												(int) (ScreenWidth * 0.4), (int) (ScreenWidth * 0.4));
										paramsImageViewTakePicture.setMargins(0, 0, (int) (ScreenWidth * 0.03), 0);
										imageViewTakePicture.setLayoutParams(paramsImageViewTakePicture);
										// Shows the in-memory bitmap, which onActivityResult and
										// onCreate build from the same bytes that are uploaded.
										imageViewTakePicture.setImageBitmap(PictureTaken);
										imageViewTakePicture.setBackgroundColor(Color.TRANSPARENT);
										imageViewTakePicture.setScaleType(ScaleType.FIT_XY);
									
										ListView listViewInformation = (ListView) viewDialog.findViewById(R.id.listview_information);
										LinearLayout.LayoutParams paramsListViewInformation = new LinearLayout.LayoutParams(
												(int) (ScreenWidth * 1), LayoutParams.FILL_PARENT);
										paramsListViewInformation.setMargins((int) (ScreenWidth * 0.01), 0, (int) (ScreenWidth * 0.01), 0);
										listViewInformation.setLayoutParams(paramsListViewInformation);

										// Prepare our list view
										InformationAdapter adapter = new InformationAdapter(SubmitTaskActivity.this);
									    // Within this block, the local adapter hides the field of
									    // the same name; the field still backs the extra-sections
									    // list. The loop pairs each label with the value at the
									    // same index.
									    for (int i=0; i < listLabels.size(); i++){
									      adapter.add(new Information(listLabels.get(i), listValues.get(i)));
									    }
									    adapter.notifyDataSetChanged();
										listViewInformation.setAdapter(adapter);
										// Rows are also disabled through
										// InformationAdapter.isEnabled, so the list is read-only.
										listViewInformation.setOnItemClickListener(null);										
										builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
												
											@Override
											public void onClick(DialogInterface arg0,
													int arg1) {
										
												// The progress dialog is shown on the UI thread
												// before the worker starts; the upload itself runs
												// on a separate thread, because newer Android
												// versions refuse network calls on the main thread.
												progressDialog = ProgressDialog
														.show(SubmitTaskActivity.this,
																"",
																"Uploading. Please wait...");
										
												new Thread() {
										
													public void run() {
										
														try {
															// The returned string becomes the toast text that
															// the handler shows.
															ResponseMessage = SubmitActivityPerformed();
														} catch (Exception e) {
															// If the upload throws, the screen is closed and the
															// cleanup steps below still run.
															progressDialog.dismiss();
										
															finish();
										
															Log.e("tag", e.getMessage());
														}
										
														progressDialog.dismiss();
										
														// The shared state is reset whatever the upload's
														// outcome, so the next report starts empty.
														com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Type = "";
														BeforePicture = null;
														TasksListActivity.TaskName = "";
														TasksListActivity.SubTaskName = "";
														AccurateLocation = "";
														PictureLocation = "";
														// SubmitActivityPerformed closes DBAdapter before
														// returning on each of its paths, so a new one is
														// opened for the delete below.
														DBAdapter = new com.cyvavia.system.database.DbAdapter(
																SubmitTaskActivity.this);
														DBAdapter.open();
														// The reopened record is removed after any outcome.
														// A failed upload has already stored a new copy with
														// type "0", and a successful one a copy with type
														// "3" unless the server reported a duplicate FIR
														// number. A draft was already replaced inside
														// SaveToDatabase, which reset the ID to -1, so it is
														// not deleted twice.
														if (com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID != -1) {
															DBAdapter
																	.DeleteActivity(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID);
															com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID = -1;
										
														}
														DBAdapter.close();
														// AccurateLocation was just cleared, so the handler
														// only shows the toast.
														handler.sendEmptyMessage(0);
														finish();
										
										
										
													}
												}.start();
											}
										
										});
										
										// Declining closes the preview and leaves the form as it
										// is.
										builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
												
											@Override
											public void onClick(DialogInterface arg0,
													int arg1) {
												dialogPreview.dismiss();												
											}
										});							
										builder.show();
									}
										
									else {
										Toast.makeText(getBaseContext(),
												"Please select Section of Law!!",
												Toast.LENGTH_SHORT).show();
									}
									
								} else {
									Toast.makeText(
											getBaseContext(),
											"Please select Reporting Time!!",
											Toast.LENGTH_SHORT).show();
								}								
							} else {
								Toast.makeText(
										getBaseContext(),
										"Please select Reporting Date!!",
										Toast.LENGTH_SHORT).show();
							}
							}	else {
								Toast.makeText(getBaseContext(),
										"Please select Incident Date!!",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getBaseContext(),
									"Please select Incident Time!!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getBaseContext(),
								"Please enter FIR Number!!", Toast.LENGTH_SHORT)
								.show();
					}
					}else{
						Toast.makeText(getBaseContext(),
								"Please select Incident Location!!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getBaseContext(),
							"Please Take Picture and try again. !!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});/* Submit Button On Click Listener Ends Here... */

		// Geo Tag Listener
		GeotagButton.setOnClickListener(new OnClickListener() {

			// Each tap starts a new capture, and its result replaces AccurateLocation.
			@Override
			public void onClick(View v) {
				// Dialog
				CaptureUserLocation();				
			}

		});

		// Date Button Settings
		DateButton.setClickable(true);
		// Not focusable, so a tap opens the picker dialog instead of the keyboard.
		DateButton.setFocusable(false);
		DateButton.setOnClickListener(new OnClickListener() {

			// The pickers are loaded from IncidentDate before the dialog is shown, so it opens on
			// the current choice, which is the time the screen opened until a date is set.
			@Override
			public void onClick(View v) {
				// DatePick Dialog
				DPic.updateDate(IncidentDate
						.get(Calendar.YEAR), IncidentDate
						.get(Calendar.MONTH), IncidentDate
						.get(Calendar.DAY_OF_MONTH));
				TPic.setCurrentHour(IncidentDate
						.get(Calendar.HOUR_OF_DAY));
				TPic.setCurrentMinute(IncidentDate
						.get(Calendar.MINUTE));
				// onCreateDialog returns the dialog built by generateDateTimeDiag.
				showDialog(DATE_DIALOG_ID);
			}

		});

		// Time Button Settings
		TimeButton.setClickable(true);
		TimeButton.setFocusable(false);
		TimeButton.setOnClickListener(new OnClickListener() {

			// Same as the date field, but loads DPic1 and TPic1 from IncidentTime and shows the
			// dialog from generateIncidentTimeDiag.
			@Override
			public void onClick(View v) {
				// DatePick Dialog
				DPic1.updateDate(IncidentTime
						.get(Calendar.YEAR), IncidentTime
						.get(Calendar.MONTH), IncidentTime
						.get(Calendar.DAY_OF_MONTH));
				TPic1.setCurrentHour(IncidentTime
						.get(Calendar.HOUR_OF_DAY));
				TPic1.setCurrentMinute(IncidentTime
						.get(Calendar.MINUTE));
				showDialog(Incident_TIME_DIALOG_ID);
			}

		});

		// Section of Law Button Click Listener
		SectionOfLaw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// No task list is loaded for the miscellaneous task, so its main sections come
				// from the searchable list of all laws.
				if (!TasksListActivity.TaskName
						.equals("miscellaneous")) {
					showSelectMultipleDropdownSectionOfLawDialog();
				} else {
					showSelectMultipleDropdownAllSectionOfLawsDialog();
				}
			}
		});

		// More Section of Laws Button Click Listener
		MoreSectionOfLaw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the searchable list. For ordinary tasks it holds only the laws outside the
				// task's own list; for the miscellaneous task it holds the full list.
				showSelectMultipleDropdownMoreSectionOfLawsDialog();
			}
		});

	} /* Body Generation Code Ends Here... */

	// This Method is Used To Select Languge of Spinner Drop Down
	private void reload(String reload, int index) {
		// Appends these names after the entries already in arrayList, so the list built below
		// holds both sets; the item at index is then dropped and reload becomes the hint. With the
		// twelve names from generateBody already present, there are 25 items before the removal.
		arrayList.add("   شاہراہ عام ");
		arrayList.add("   گھر ");
		arrayList.add("   دکان ");
		arrayList.add("   بیکری ");
		arrayList.add("   بنک ");
		arrayList.add("   پٹرول پمپ ");
		arrayList.add(" شادی ہال ");
		arrayList.add("   ڈاک خانه ");
		arrayList.add("   قومی بچت سکیم ");
		arrayList.add("   اے۔ٹی۔ایم ");
		arrayList
				.add("   پیسنجر گاڑی کا یرغمال بنا کر ");
		arrayList.add("   کیش وین ");
		arrayList.add("   منی چینجر ");
		ArrayList<SpinnerItem> list = new ArrayList<SpinnerItem>();
		SpinnerItem object;
		for (int i = 0; i < arrayList.size(); i++) {
			object = new SpinnerItem();
			object.setItem_name(arrayList.get(i));
			list.add(i, object);
		}
		LinearLayout.LayoutParams paramsSpinnerSection = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenWidth * 0.11));
		paramsSpinnerSection.setMargins((int) (ScreenHeight * 0.03),
				0, (int) (ScreenHeight * 0.03), (int) (ScreenHeight * 0.03));
		Spinner_Section.setLayoutParams(paramsSpinnerSection);
		// Removes by position, so index must be below the list's size.
		list.remove(index);
		setSpinnerAdapter(Spinner_Section,
				reload, list);
	}

	/**
	 * Works on a copy, so the caller's list is not changed. The inserted hint row has id "-1" and
	 * sits at position 0, which shifts every real item one place down.
	 */
	private void setSpinnerAdapter(Spinner spinner, String hint,
			ArrayList<SpinnerItem> items) {
		ArrayList<SpinnerItem> arrayValues = new ArrayList<SpinnerItem>();
		arrayValues.addAll(items);

		/* Insert Select Item in First */
		SpinnerItem objectSelect = new SpinnerItem();
		objectSelect.setItem_id("-1");
		objectSelect.setItem_name(hint);

		arrayValues.add(0, objectSelect);

		ArrayAdapterSpinnerItem arrayAdapter = new ArrayAdapterSpinnerItem(this,
				R.layout.spinner_layout, arrayValues, false);
		arrayAdapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(arrayAdapter);
		arrayAdapter.notifyDataSetChanged();
	}

	// Generate Header of Screen
	private void generateHeader() {

		// Screen Height and Screen Width
		Display display = getWindowManager().getDefaultDisplay();
		// These locals hide the fields of the same names, which generateBody fills only later.
		int ScreenHeight = display.getHeight();
		int ScreenWidth = display.getWidth();

		// Header Layout
		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header);

		// Sub-Header Layout
		LinearLayout SubheaderLayout = (LinearLayout) findViewById(R.id.subheader);

		final ImageView leftHeader = new ImageView(getApplicationContext());
		ImageView Subheader = new ImageView(getApplicationContext());

		// Header Settings Setup Layout Params
		LinearLayout.LayoutParams leftHeaderParams = new LinearLayout.LayoutParams(
				ScreenWidth * 1, (int) (ScreenWidth * 0.18));
		leftHeader.setLayoutParams(leftHeaderParams);

		// SubHeader Settings Setup Layout Params
		LinearLayout.LayoutParams SubheaderParams = new LinearLayout.LayoutParams(
				ScreenWidth * 1, (int) (ScreenWidth * 0.15));
		SubheaderParams.setMargins(0, (int) (ScreenHeight * 0.01), 0, 0);
		
		Subheader.setLayoutParams(SubheaderParams);

		leftHeader.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Subheader.setScaleType(ImageView.ScaleType.CENTER);

		// Setting Up Header Background
		leftHeader.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.header_large));

		// The sub-header image is looked up by reflection as the R.drawable field named after the
		// task plus "_header", so the task "dacoitywithmurder" needs a drawable named
		// dacoitywithmurder_header. getInt(null) works because R fields are static.
		try {
			Subheader.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.class.getField(
							TasksListActivity.TaskName + "_header")
							.getInt(null)));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			// A missing drawable leaves the sub-header without a background, and the main header
			// is given the same image it already had.
			leftHeader.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.header_large));
			e.printStackTrace();
		}

		headerLayout.addView(leftHeader);
		SubheaderLayout.addView(Subheader);

	} /* End */

	/**********************************************************************
	 * 
	 * This dialog is used to select multiple section of law
	 *********************************************************************/

	protected void showSelectMultipleDropdownSectionOfLawDialog() {
		// SectionOfLawList must not be null here; GetLaws leaves it null when no law element is
		// named after the current task.
		boolean[] checkedLaws = new boolean[SectionOfLawList.length];
		int count = SectionOfLawList.length;

		// Each row starts checked if it is in the current selection, so reopening the dialog keeps
		// earlier choices.
		for (int i = 0; i < count; i++)
			checkedLaws[i] = selectedSectionOfLawList
					.contains(SectionOfLawList[i]);

		/* When a Law Is Selected From AlertDialog */
		DialogInterface.OnMultiChoiceClickListener SectionOfLawDialogListener = new DialogInterface.OnMultiChoiceClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which,
					boolean isChecked) {
				// For this task, 302 PPC cannot be toggled: the row is set checked again, a toast
				// explains why, and the selection list is left unchanged.
				if (TasksListActivity.TaskName
						.equals("dacoitywithmurder")
						&& SectionOfLawList[which].equals("302 PPC")) {
					((AlertDialog) dialog).getListView().setItemChecked(which,
							true);
					Toast.makeText(getBaseContext(),
							"Dacoity with Murder must contain 302 PPC!!",
							Toast.LENGTH_SHORT).show();
				} else {
					// Removal is by value and takes out the first equal entry.
					if (isChecked) {
						selectedSectionOfLawList
								.add(SectionOfLawList[which]);
					} else {
						selectedSectionOfLawList
								.remove(SectionOfLawList[which]);
					}
					// The button text follows every click, without waiting for OK.
					onChangeSelectedItem();
				}
			}
		}; 

		// Alert Dialog Builder Object
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Section of Law");
		builder.setMultiChoiceItems(SectionOfLawList, checkedLaws,
				SectionOfLawDialogListener);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// hide keeps the dialog object, but a fresh dialog is built on every opening, so
				// the hidden one is not shown again.
				Alertdialog.hide();
			}
		});
		// Assigned before show, so the OK listener above finds this dialog in the field.
		Alertdialog = builder.create();
		Alertdialog.show();
	} /* End */

	/***********************************************************************************************
	 * It will be called whenever Section of Law Item will be Selected or
	 * UnSelected from the List
	 ********************************************************************************************/

	protected void onChangeSelectedItem() {
		// Joins the entries with commas and drops the last comma: "A" and "B" give "A,B", and an
		// empty selection gives "".
		StringBuilder stringBuilder = new StringBuilder();
		for (CharSequence item : selectedSectionOfLawList)
			stringBuilder.append(item + ",");

		SectionOfLaw.setText((stringBuilder.length() > 0) ? stringBuilder
				.substring(0, stringBuilder.length() - 1) : "");
	} /* End */

	/***********************************************************************************************
	 * Shows a Multi Choice Dialog of More Section of Laws
	 **********************************************************************************************/
	protected void showSelectMultipleDropdownMoreSectionOfLawDialog() {
		// Same pattern as the main checklist, but over MoreSectionOfLawList and
		// selectedMoreSectionOfLawList, and with no locked law.
		boolean[] checkedLaws = new boolean[MoreSectionOfLawList.length];
		int count = MoreSectionOfLawList.length;

		for (int i = 0; i < count; i++)
			checkedLaws[i] = selectedMoreSectionOfLawList
					.contains(MoreSectionOfLawList[i]);

		DialogInterface.OnMultiChoiceClickListener MoreSectionOfLawDialogListener = new DialogInterface.OnMultiChoiceClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which,
					boolean isChecked) {
				if (isChecked) {
					selectedMoreSectionOfLawList
							.add(MoreSectionOfLawList[which]);
				} else {
					selectedMoreSectionOfLawList
							.remove(MoreSectionOfLawList[which]);
				}
				onChangeSelectedMoreSectionOfLawItem();
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add more");
		builder.setMultiChoiceItems(MoreSectionOfLawList, checkedLaws,
				MoreSectionOfLawDialogListener);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				Alertdialog2.hide();
			}
		});
		Alertdialog2 = builder.create();
		Alertdialog2.show();
	}

	/**
	 * Same joining as onChangeSelectedItem, written to the extra-sections button.
	 */
	protected void onChangeSelectedMoreSectionOfLawItem() {
		StringBuilder stringBuilder = new StringBuilder();

		for (CharSequence item : selectedMoreSectionOfLawList)
			stringBuilder.append(item + ",");

		MoreSectionOfLaw
				.setText((stringBuilder.length() > 0) ? stringBuilder
						.substring(0, stringBuilder.length() - 1) : "");
	}

	/***********************************************************************************************
	 * It will be called when More Section of Law is Selected
	 **********************************************************************************************/
	protected void showSelectMultipleDropdownMoreSectionOfLawsDialog() {
		// Inflate Layout Of Screen
		View ListSearch = ((LayoutInflater) getBaseContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.listviewsearch, null);

		// Alert Dialog For Selection From List Of All Section Of Law
		Builder builder = new Builder(this);
		// Not cancelable, so only OK closes it, and OK always copies the adapter's checked items
		// into the button.
		builder.setCancelable(false);
		builder.setView(ListSearch); /* Setting Layout View */
		/* Setting Layout View Finished */

		builder.setTitle("Select Section of Law");/* Setting Title */

		/* Selection Of User Got From OK Button */
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The checked state lives in the items of adapter, which are reused on every
				// opening, so earlier picks show as checked again.
				MoreSectionOfLaw
						.setText(((InteractiveArrayAdapter) adapter)
								.getSelectedItems());
				Alertdialog2.hide();
			}

		});
		/* Setting Buttons Finished */

		Alertdialog2 = builder.create();
		// Shown before the list is wired up; the views already exist because setView took the
		// inflated layout.
		Alertdialog2.show();

		// EditText For Search
		Input_Search = (EditText) ListSearch.findViewById(R.id.inputSearch);

		// List View Layout
		list_view = (ListView) ListSearch.findViewById(R.id.list);
		// Reusing the shared adapter is what keeps the checks between openings.
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

		// Filter For List View
		Input_Search.addTextChangedListener(new TextWatcher() {

			// Every change to the search text refilters the adapter with the whole current text.
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// When user changed the Text
				adapter.getFilter().filter(cs);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**********************************************************************************************
	 * Method is Same as Above one with change of List Items.
	 **********************************************************************************************/
	protected void showSelectMultipleDropdownAllSectionOfLawsDialog() {
		// Inflate Layout Of Screen
		View ListSearch = ((LayoutInflater) getBaseContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.listviewsearch, null);

		// Alert Dialog For Selection From List Of All Section Of Law
		Builder builder = new Builder(this);
		// Same dialog as the one above, but backed by AllSectionOfLawListadapter and writing to
		// the main section button.
		builder.setCancelable(false);
		builder.setView(ListSearch); /* Setting Layout View */
		/* Setting Layout View Finished */

		builder.setTitle("Select Section of Law");/* Setting Title */

		/* Selection Of User Got From OK Button */
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				SectionOfLaw
						.setText(((InteractiveArrayAdapter) AllSectionOfLawListadapter)
								.getSelectedItems());
				Alertdialog.hide();
			}

		});
		/* Setting Buttons Finished */

		Alertdialog = builder.create();
		Alertdialog.show();

		// EditText For Search
		Input_Search = (EditText) ListSearch.findViewById(R.id.inputSearch);

		// List View Layout
		list_view = (ListView) ListSearch.findViewById(R.id.list);
		list_view.setAdapter(AllSectionOfLawListadapter);
		list_view.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

		// Filter For List View
		Input_Search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// When user changed the Text
				AllSectionOfLawListadapter.getFilter().filter(cs);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * For ordinary tasks this joins selectedSectionOfLawList with a comma after each entry, giving
	 * "A,B," or "" for no selection; for the miscellaneous task it adds one comma after the
	 * adapter's text. Callers cut the last character.
	 */
	public String GetAllSelectedSectionOfLaws() {
		String s = "";
		if (!TasksListActivity.TaskName.equals("miscellaneous")) {
			StringBuilder stringBuilder = new StringBuilder();
			for (CharSequence item : selectedSectionOfLawList)
				stringBuilder.append(item + ",");
			s = stringBuilder.toString();
		} else {
			s = ((InteractiveArrayAdapter) AllSectionOfLawListadapter)
					.getSelectedItems() + ",";

		}
		return s;
	}

	public String GetAllSelectedMoreSectionOfLaws() {
		// Returned exactly as the adapter gives it, with no trailing comma added.
		return ((InteractiveArrayAdapter) adapter).getSelectedItems();

	}

	/**
	 * Only RESULT_OK results are handled, and only while PictureType shows that a picture was
	 * requested; a cancelled camera leaves the form as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {

				if (PictureType.equals("Before Picture")) {
					// With request code 1, the result carries an image URI whose file path is read
					// through the media store's DATA column. inSampleSize 2 halves each side while
					// decoding and the scale halves it again, so a 4000 by 3000 image ends at 1000
					// by 750.
					if (requestCode == 1
							&& resultCode == RESULT_OK) {
						if (data != null) {
							selectedImage = data.getData();

							String[] filePathColumn = { MediaStore.Images.Media.DATA };

							Cursor cursor = getContentResolver().query(
									selectedImage, filePathColumn, null, null,
									null);
							cursor.moveToFirst();

							int columnIndex = cursor
									.getColumnIndex(filePathColumn[0]);
							String picturePath = cursor.getString(columnIndex);
							cursor.close();
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 2;
							PictureTaken = BitmapFactory.decodeFile(
									picturePath, options);
							Bitmap resizedBitmap = Bitmap.createScaledBitmap(
									PictureTaken,
									PictureTaken.getWidth() / 2,
									PictureTaken.getHeight() / 2, false);
							BeforePicture = Utilities.getBytes(resizedBitmap,
									picturePath);

						}
					} else if (requestCode != 1) {
						// Any other code is a camera result. Its "data" extra is a small bitmap,
						// doubled in each dimension with filtering, so 160 by 120 becomes 320 by
						// 240; the doubled image is written as a JPEG at quality 100 to external
						// storage.
						try {
							Bitmap bitmap = (Bitmap) data.getExtras().get(
									"data");

							Bitmap resizedBitmap = Bitmap.createScaledBitmap(
									bitmap, bitmap.getWidth() * 2,
									bitmap.getHeight() * 2, true);
							// The name is the locale's date-and-time text with its spaces, colons
							// and commas removed, plus ".jpg".
							String destinationFileName = DateFormat
									.getDateTimeInstance()
									.format(Calendar.getInstance().getTime())
									.replaceAll(" ", "").replaceAll(":", "")
									.replaceAll(",", "");
							destinationFileName += ".jpg";
							File photo = new File(
									Environment.getExternalStorageDirectory(),
									destinationFileName);
							FileOutputStream out = new FileOutputStream(photo);
							resizedBitmap
									.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.close();
							selectedImage = Uri.fromFile(photo);

							String picturePath = selectedImage.getPath();

							PictureTaken = (Bitmap) data.getExtras().get(
									"data");
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 2;
							BeforePicture = Utilities.getBytes(resizedBitmap,
									picturePath);
						} catch (Exception ex) {
							ex.toString();
						}
					}
					// The thumbnail is rebuilt from the bytes, so it shows what will be uploaded.
					PictureTaken = Utilities.getImage(BeforePicture);
					TakeBeforePicture.setImageBitmap(PictureTaken);
					TakeBeforePicture.setScaleType(ImageView.ScaleType.FIT_XY);
					// Reset so that a later result is not taken as another picture.
					PictureType = "";
					BeforePictureTaken = true;
					
				} 

				SubmitButton.setEnabled(true);
				
			}
		} catch (OutOfMemoryError er) {
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch to reach
			// this toast.
			er.printStackTrace();
			Toast.makeText(this, "Memory Full. Please Delete Some Data",
					Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Runs on the submit worker thread. Without a location, the report is saved with type "0" and
	 * nothing is sent; otherwise a multipart POST goes out and the local copy depends on the
	 * reply. Each path that returns closes DBAdapter, which the caller then reopens.
	 */
	private String SubmitActivityPerformed() {
		
		// Variable To Store Response Message
		String s = "";
		if (AccurateLocation != null && !AccurateLocation.equals("")) {

			// The base address comes from the "crimes.server" system property, with a built-in
			// default when that property is unset.
			String address = System.getProperty("crimes.server", "https://crimes.example") + "/api/save_report/";
			HttpClient client = new DefaultHttpClient();
			HttpParams httpParams = client.getParams();
			// 160000 ms is a 160-second read timeout; no connection timeout is set here.
			int timeoutSocket = 160000;
			httpParams.setIntParameter(CoreConnectionPNames.SO_TIMEOUT,
					timeoutSocket);
			HttpPost post = new HttpPost(address);

			ByteArrayBody BeforePictureBody = null;

			MultipartEntity reqEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			// Submit requires a picture, so this part is normally present.
			if (BeforePicture != null) {
				BeforePictureBody = new ByteArrayBody(BeforePicture,
						"image/jpeg", "Picture.jpg");
			}

			if (BeforePicture != null)
				reqEntity.addPart("incident_img", BeforePictureBody);

			try {
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// Any exception from here on, including one from the device id call, lands in the
				// catch below, which saves the report with type "0".
				reqEntity.addPart("imei_number", new StringBody (telephonyManager.getDeviceId()));

				reqEntity.addPart("app_version_no", new StringBody(
						getResources().getString(R.string.version_name)));

				reqEntity.addPart("sec_key", new StringBody(
						"SEC_KEY_PLACEHOLDER"));

				reqEntity.addPart("latLang", new StringBody(
						AccurateLocation));

				// The combined main and extra sections built in the submit listener, trimmed.
				reqEntity.addPart("section_of_law", new StringBody(
						AllSelectedSectionOfLaws.trim()));
				reqEntity.addPart("offence_category", new StringBody(
						TasksListActivity.TaskName));
				reqEntity.addPart("fir_no", new StringBody(FIRNumber
						.getText().toString().trim()));
				// Sent as "dd-MM-yyyy" and "hh:mm a", so an incident at 14:05 goes out as "02:05
				// PM" in an English locale.
				reqEntity.addPart("incident_date", new StringBody(
						IncidentdfDate.format(IncidentDate
								.getTime())));
				reqEntity.addPart("incident_time", new StringBody(
						IncidentdfTime.format(IncidentTime
								.getTime())));					
				reqEntity.addPart("reporting_date", new StringBody(editTextDateReporting.getText().toString()));
				reqEntity.addPart("reporting_time", new StringBody(editTextTimeReporting.getText().toString()));
				// The hint row means no place was chosen, which is sent as "Nothing".
				if (Spinner_Section.getSelectedItem().toString()
						.equals("Place of Incident")) {
					reqEntity.addPart("reporting_place",
							new StringBody("Nothing"));
				} else {
					reqEntity.addPart(
							"reporting_place",
							new StringBody(Spinner_Section
									.getSelectedItem().toString()));
				}
				post.setEntity(reqEntity);

				HttpResponse response = client.execute(post);
				HttpEntity resEntity = response.getEntity();
				InputStream is = resEntity.getContent();

				// The reply is decoded as ISO-8859-1 through an 8-character buffer.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				// Only the first line of the response is read
				sb.append(reader.readLine() + "\n");
				is.close();

				// An empty reply makes readLine return null, and the resulting text "null" fails
				// JSON parsing, which lands in the catch.
				String resulted = sb.toString();
				// parse json data
				if (resulted != null) {
					JSONObject json_data = new JSONObject(resulted);
					String status = json_data.getString("status");
					// Compared without case, so "OK" and "ok" both count as success.
					if (status.toLowerCase().equals("ok")) {
						String ServerMessage = json_data.getString("msg");
						ResponseMessage = ServerMessage;								
						// A duplicate-FIR reply still becomes the toast but stores no local copy;
						// any other success stores one with type "3".
						if (!ServerMessage.contains("Fir Number Already Exists")) {
							SaveSentActivityToDatabase("3");
						}
						DBAdapter.close();
					} else {
						// A reply with any other status saves the report as type "0" and replaces
						// the server's message with a fixed one.
						SaveToDatabase("0");
						DBAdapter.close();
						ResponseMessage = "Uploading failed. Activity Saved";
					}
				}
				s = ResponseMessage;

			} catch (Exception er) {
				// Saving Selected Activity into Database
				er.printStackTrace();
				SaveToDatabase("0");
				DBAdapter.close();
				s = "Uploading failed. Activity Saved";
			}
		} else {
			SaveToDatabase("0");
			DBAdapter.close();
			s = (AccurateLocation != null && !AccurateLocation.equals("")) ? "Uploading failed. Activity Saved"
					: "Uploading failed because Unable To Capture Location. Activity Saved";
		}
		return s;
	}

	/**
	 * Stores the form as a new record: type "1" for a Back press, "0" after a failed or skipped
	 * upload. Only non-draft saves call GetAccurateLocation when no location is set, so a draft
	 * keeps whatever AccurateLocation holds, even an empty value.
	 */
	private void SaveToDatabase(String type) {
		CrimeActivityClass Activity = new CrimeActivityClass();

		if (AccurateLocation.equals("") && !type.equals("1")) {
			GetAccurateLocation();
		}

		Activity.Location = AccurateLocation;
		Activity.BeforePicture = BeforePicture;

		// The day from IncidentDate and the hour and minute from IncidentTime are joined into one
		// calendar; its seconds come from the current time, but dfStoredDate drops them.
		Calendar IncidentCompleteDateTime = Calendar.getInstance();

		IncidentCompleteDateTime.set(IncidentDate
				.get(Calendar.YEAR), IncidentDate.get(Calendar.MONTH),
				IncidentDate.get(Calendar.DAY_OF_MONTH),
				IncidentTime.get(Calendar.HOUR_OF_DAY),
				IncidentTime.get(Calendar.MINUTE));
		Activity.Date = dfStoredDate.format(IncidentCompleteDateTime.getTime());
		Activity.TaskName = TasksListActivity.TaskName;
		Activity.SubTaskName = TasksListActivity.SubTaskName;
		Activity.activityName = TasksListActivity.TaskName;

		Activity.FIRNumber = FIRNumber.getText().toString();

		// Written only when the user picked a value, and in dfDate's full pattern, which onCreate
		// parses back.
		if (!DateButton.getText().toString().equals("")) {
			Activity.userDate = dfDate.format(IncidentDate
					.getTime());
		}

		if (!TimeButton.getText().toString().equals("")) {
			Activity.Time = dfDate.format(IncidentTime
					.getTime());
		}

		// Recomputed rather than reused, and stored apart from the extra sections, unlike the
		// joined string that is uploaded; "A,B," becomes "A,B".
		AllSelectedSectionOfLaws = GetAllSelectedSectionOfLaws();

		AllSelectedSectionOfLaws = (AllSelectedSectionOfLaws.length() > 0) ? AllSelectedSectionOfLaws
				.substring(0, AllSelectedSectionOfLaws.length() - 1) : "";

		Activity.SectionLaw = AllSelectedSectionOfLaws;
		Activity.MoreSectionLaw = GetAllSelectedMoreSectionOfLaws();
		
		Activity.reportingDate = editTextDateReporting.getText().toString();
		Activity.reportingTime = editTextTimeReporting.getText().toString();

		// This is the spinner text, or the hint when no place is picked, which onCreate reads as
		// no choice.
		Activity.reportingPlace = Spinner_Section.getSelectedItem().toString();

		Activity.Type = type;

		// Deleting From List if Activity is Selected
		if (com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID != -1 &&
				com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Type.equals("1")) {
			// Only a reopened draft is deleted here and then replaced by the insert below;
			// resetting the ID stops the submit thread from deleting it again.
			DBAdapter
					.DeleteActivity(com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID);
			com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID = -1;

		}
		// Inserting Activity to Database
		DBAdapter.InsertActivity(Activity);
	}

	/**
	 * Records a successful upload. No picture, location or extra sections are kept, and SectionLaw
	 * holds the joined string that was uploaded.
	 */
	private void SaveSentActivityToDatabase(String type) {
		CrimeActivityClass Activity = new CrimeActivityClass();

		Calendar IncidentCompleteDateTime = Calendar.getInstance();
		IncidentCompleteDateTime.set(IncidentDate
				.get(Calendar.YEAR), IncidentDate.get(Calendar.MONTH),
				IncidentDate.get(Calendar.DAY_OF_MONTH),
				IncidentTime.get(Calendar.HOUR_OF_DAY),
				IncidentTime.get(Calendar.MINUTE));
		Activity.Date = dfStoredDate.format(IncidentCompleteDateTime.getTime());
		Activity.TaskName = TasksListActivity.TaskName;
		Activity.SubTaskName = TasksListActivity.SubTaskName;
		Activity.activityName = TasksListActivity.TaskName;
		Activity.FIRNumber = FIRNumber.getText().toString();

		Activity.SectionLaw = AllSelectedSectionOfLaws;

		if (!DateButton.getText().toString().equals("")) {
			Activity.userDate = dfDate.format(IncidentDate
					.getTime());
		}

		if (!TimeButton.getText().toString().equals("")) {
			Activity.Time = dfDate.format(IncidentTime
					.getTime());
		}

		Activity.Type = type;

		// For Reporting Date Time and Place
		Activity.reportingDate = editTextDateReporting.getText().toString();
		Activity.reportingTime = editTextTimeReporting.getText().toString();

		Activity.reportingPlace = Spinner_Section.getSelectedItem().toString();

		// Inserting Activity to Database
		DBAdapter.InsertActivity(Activity);
	}

	/**
	 * Selection is not tracked here; the spinner is read directly when a report is saved or sent.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Decodes the file and returns it scaled to half size with filtering, so 1000 by 800 becomes
	 * 500 by 400. A missing file throws FileNotFoundException, and the file must be decodable for
	 * the scaling call to work.
	 */
	public static Bitmap ConvertPictureToBitmap(String filePath)
			throws FileNotFoundException {
		FileInputStream in = new FileInputStream(filePath);
		BufferedInputStream buf = new BufferedInputStream(in);
		Bitmap bmp = BitmapFactory.decodeStream(buf);
		try {
			buf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2,
				bmp.getHeight() / 2, true);

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

		return resizedBitmap;
	}

	/*
	 * Method To Get All Section Of Law
	 */
	public void GetLaws() {
		// Each law element has a name and a comma list in value. The list of the element named
		// after the current task becomes SectionOfLawList, and a later match replaces an earlier
		// one. Every element needs a name attribute, since its value is compared with equals.
		InputStream inStream = this.getResources().openRawResource(
				R.raw.listofsectionoflaw);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.isValidating();
			Document doc = builder.parse(inStream, null);
			inStream.close();

			doc.getDocumentElement().normalize();

			NodeList LawsList = doc.getElementsByTagName("law");

			int length = LawsList.getLength();
			for (int i = 0; i < length; i++) {
				NamedNodeMap attr = LawsList.item(i).getAttributes();
				String Law = getNodeValue(attr, "value");
				String name = getNodeValue(attr, "name");
				if (name.equals(TasksListActivity.TaskName)) {
					// The pieces are not trimmed, so "A, B" would give " B"; values must use bare
					// commas.
					SectionOfLawList = Law.trim().split(",");
				}
			}

			// && binds tighter than ||, so the first law is preselected when the task has exactly
			// one law, and always for dacoitywithmurder.
			if (SectionOfLawList != null && SectionOfLawList.length == 1
					|| TasksListActivity.TaskName
							.equals("dacoitywithmurder")) {
				selectedSectionOfLawList.add(SectionOfLawList[0]);
				this.onChangeSelectedItem();
			}
		} catch (SAXException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	} /* End */

	/*
	 * It Generates Other Section of Laws Which are not Related to Current Task
	 */
	private void GetMoreLaws() {
		// Starts from the full list and removes each of the task's laws once: a full list A,B,C,D
		// with task laws B,D leaves A,C. A law listed twice in the full list keeps its second
		// copy.
		OthereAllSectionOfLaws = new ArrayList<String>(
				Arrays.asList(AllSectionOfLawList));

		for (int i = 0; i < SectionOfLawList.length; i++) {
			OthereAllSectionOfLaws.remove(SectionOfLawList[i]);
		}

		// Copied into an array because the checklist dialog takes one.
		MoreSectionOfLawList = new String[OthereAllSectionOfLaws.size()];
		int count = OthereAllSectionOfLaws.size();
		for (int i = 0; i < count; i++) {
			MoreSectionOfLawList[i] = OthereAllSectionOfLaws.get(i);
		}
	} /* Method Ends */

	/**
	 * Builds one row per law of the full list, checked when the law appears in
	 * SavedSelectSectionOfLaws; OthereAllSectionOfLaws is overwritten as scratch space.
	 */
	private List<SectionOfLaw> getAllSectionOfLawsList() {
		List<SectionOfLaw> list = new ArrayList<SectionOfLaw>();
		OthereAllSectionOfLaws = new ArrayList<String>(
				Arrays.asList(AllSectionOfLawList));
		int count = OthereAllSectionOfLaws.size();
		for (int i = 0; i < count; i++) {
			if (SavedSelectSectionOfLaws != null
					&& SavedSelectSectionOfLaws
							.contains(OthereAllSectionOfLaws.get(i)))
				list.add(SubmitTaskActivity.this.getboth(
						OthereAllSectionOfLaws.get(i), true));
			else
				list.add(SubmitTaskActivity.this.get(OthereAllSectionOfLaws
						.get(i)));
		}
		return list;
	} /* Method Ends */

	/**
	 * Same rows over the full list, checked from SavedSelectMoreSectionOfLaws; this backs the
	 * miscellaneous task's extra sections.
	 */
	private List<SectionOfLaw> getMoreSectionOfLawsList() {
		List<SectionOfLaw> list = new ArrayList<SectionOfLaw>();
		OthereAllSectionOfLaws = new ArrayList<String>(
				Arrays.asList(AllSectionOfLawList));
		int count = OthereAllSectionOfLaws.size();
		for (int i = 0; i < count; i++) {
			if (SavedSelectMoreSectionOfLaws != null
					&& SavedSelectMoreSectionOfLaws
							.contains(OthereAllSectionOfLaws.get(i)))
				list.add(SubmitTaskActivity.this.getboth(
						OthereAllSectionOfLaws.get(i), true));
			else
				list.add(SubmitTaskActivity.this.get(OthereAllSectionOfLaws
						.get(i)));
		}
		return list;
	} /* Method Ends */

	/**
	 * get uses SectionOfLaw's one-argument constructor, while getboth passes the checked flag
	 * explicitly.
	 */
	private SectionOfLaw get(String s) {
		return new SectionOfLaw(s);
	} /* Method Ends */

	private SectionOfLaw getboth(String s, boolean checked) {
		return new SectionOfLaw(s, checked);
	} /* Method Ends */

	/* Getting Saved Section Of Laws */
	private List<SectionOfLaw> getSavedSectionOfLawsList() {
		// Rows over MoreSectionOfLawList, the laws outside the task's own list, checked from
		// SavedSelectMoreSectionOfLaws; GetMoreLaws must run first.
		List<SectionOfLaw> list = new ArrayList<SectionOfLaw>();
		OthereAllSectionOfLaws = new ArrayList<String>(
				Arrays.asList(MoreSectionOfLawList));
		int count = OthereAllSectionOfLaws.size();
		for (int i = 0; i < count; i++) {
			if (SavedSelectMoreSectionOfLaws != null
					&& SavedSelectMoreSectionOfLaws
							.contains(OthereAllSectionOfLaws.get(i)))
				list.add(SubmitTaskActivity.this.getboth(
						OthereAllSectionOfLaws.get(i), true));
			else
				list.add(SubmitTaskActivity.this.get(OthereAllSectionOfLaws
						.get(i)));
		}
		return list;
	} /* Method Ends */

	/**
	 * Joins the value lists of every law element into MoreSectionOfLawList: "A,B" and "B,C" give
	 * A, B, B and C, since duplicates are kept and split drops the trailing empty piece.
	 */
	public void GetAllLaws() {
		InputStream inStream = this.getResources().openRawResource(
				R.raw.listofsectionoflaw);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.isValidating();
			Document doc = builder.parse(inStream, null);

			doc.getDocumentElement().normalize();

			NodeList LawsList = doc.getElementsByTagName("law");
			String AllSectionOfLaws = "";

			int length = LawsList.getLength();
			for (int i = 0; i < length; i++) {
				NamedNodeMap attr = LawsList.item(i).getAttributes();
				String Law = getNodeValue(attr, "value");
				getNodeValue(attr, "name");

				String[] AllSelectedLawList = Law.trim().split(",");

				for (String str : AllSelectedLawList) {
					AllSectionOfLaws += str + ",";
				}

			}
			MoreSectionOfLawList = AllSectionOfLaws.split(",");
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	} /* End */

	/**
	 * Only the last laws element counts, since each one overwrites the text; with no such element,
	 * splitting the empty text gives a single empty entry.
	 */
	public void GetAllLawsList() {
		InputStream inStream = this.getResources().openRawResource(
				R.raw.listofallsectionoflaw);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.isValidating();
			Document doc = builder.parse(inStream, null);
			inStream.close();

			doc.getDocumentElement().normalize();

			NodeList LawsList = doc.getElementsByTagName("laws");
			String AllSectionOfLaws = "";

			int length = LawsList.getLength();
			for (int i = 0; i < length; i++) {
				NamedNodeMap attr = LawsList.item(i).getAttributes();
				String Laws = getNodeValue(attr, "value");
				getNodeValue(attr, "name");

				AllSectionOfLaws = Laws;

			}

			AllSectionOfLawList = AllSectionOfLaws.split(",");
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	} /* End */

	/**
	 * Reads the resource the same way as GetAllLawsList, but the result becomes SectionOfLawList,
	 * the task's own list.
	 */
	public void GetAllLawsForOther() {
		InputStream inStream = this.getResources().openRawResource(
				R.raw.listofallsectionoflaw);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.isValidating();
			Document doc = builder.parse(inStream, null);

			doc.getDocumentElement().normalize();

			NodeList LawsList = doc.getElementsByTagName("laws");
			String AllSectionOfLaws = "";

			int length = LawsList.getLength();
			for (int i = 0; i < length; i++) {
				NamedNodeMap attr = LawsList.item(i).getAttributes();
				String Laws = getNodeValue(attr, "value");
				getNodeValue(attr, "name");

				AllSectionOfLaws = Laws;

			}

			SectionOfLawList = AllSectionOfLaws.split(",");
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	} /* End */

	/**************************************************************************************
	 * 
	 * Returns the value of the attribute with the given key, or null if it is
	 * missing.
	 **************************************************************************************/
	private String getNodeValue(NamedNodeMap map, String key) {
		Node node = map.getNamedItem(key);
		// Callers that call equals on the result need the attribute to be present.
		if (node == null)
			return null;
		return node.getNodeValue();
	}

	/*
	 * It will view the taken picture or picture from gallery as a full screen
	 * dialog
	 * 
	 * @param Bitmap photo Bitmap of Picture
	 * 
	 * @param String title Title of Dialog
	 */
	private void PreviewPicture(Bitmap photo, String title) {
		// A new dialog is made on every call; the blur flag is set on its window, and FIT_XY
		// stretches the image to fill its view.
		Dialog pictureDialog = new Dialog(this);
		pictureDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		pictureDialog.setTitle(title);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.imagepreview, null);
		pictureDialog.setContentView(dialogView);

		pictureDialog.show();

		ImageView previewPicture = (ImageView) dialogView
				.findViewById(R.id.previewpicture);
		previewPicture.setImageBitmap(photo);
		previewPicture.setScaleType(ScaleType.FIT_XY);
	}

	/*                                                     
	 *Alert view when the phone gps is dissabled 
	 */
	private void createGpsDisabledAlert() {
		// Not cancelable and with one button, so the only way out is the location settings screen;
		// onStart shows the alert again on return if a provider is still off.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Please enable location services before you proceed.")
				.setCancelable(false)
				.setPositiveButton("Enable",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								showGpsOptions();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	} /* End */

	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(gpsOptionsIntent);
	}/* End */

	/*
	 * Capturing Location of User
	 */
	private void CaptureUserLocation() {

		// The progress dialog is created on the UI thread; the worker thread below dismisses it
		// when it is done.
		UserprogressDialog = new ProgressDialog(this);
		UserprogressDialog.setMessage("Capturing Location...");
		UserprogressDialog.show();
		UserGPSLocation = "";

		new Thread() {

			// currentThreadTimeMillis counts only this thread's running time, and the loop spins
			// without sleeping, so the 10000 ms limit is reached after about ten seconds of that
			// thread's running time.
			public void run() {
				// Getting Current Thread Time
				long starttime = SystemClock.currentThreadTimeMillis();

				// Waiting for 10 Second to capture location from GPS
				// Waiting is decided by time It will be stopped After 10
				// Second...
				while (SystemClock.currentThreadTimeMillis() - starttime <= 10000) {
					// The first fix that arrives is taken at once.
					if (!UserGPSLocation.equals("")) {
						AccurateLocation = UserGPSLocation;
						break;
					}
				}

				// Without a fix in time, GetAccurateLocation picks PictureLocation or the best
				// last known fix; an empty result leaves LocationCaptured as it was.
				if (UserGPSLocation.equals("")) {
					// Get Location From Network
					GetAccurateLocation();
					if (!AccurateLocation.equals("")) {
						ResponseMessage = "Location Captured from Network.";
						// LocationCaptured is what lets the Submit check pass the location step.
						LocationCaptured = true;
					} else {
						ResponseMessage = "Unable to capture Location please try again later";
					}
					// The handler shows ResponseMessage and switches the geotag image when a
					// location was set.
					handler.sendEmptyMessage(0);
				} else {
					LocationCaptured = true;
					ResponseMessage = "Location Captured from GPS.";
					handler.sendEmptyMessage(0);
				}
				UserprogressDialog.dismiss();

			}

		}.start();

	}

	/*
	 * Getting And Putting Accurate Location Of User Into AccurateLocation
	 */
	private void GetAccurateLocation() {
		// Getting Location from GPS and Network provider
		GPSLocation = MyLocationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// Both are last known fixes and may be old or null; nothing here waits for a fresh fix.
		NetworkLocation = MyLocationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		// Precedence: a location restored with a saved record, then the better of the two fixes,
		// then whichever one exists, else empty.
		if (!PictureLocation.equals("")) {
			AccurateLocation = PictureLocation;
		} else if (NetworkLocation != null && GPSLocation != null) {
			// The network fix is passed as the new candidate, so a network fix three minutes newer
			// than the GPS fix wins outright.
			BetterLocation = getBetterLocation(NetworkLocation, GPSLocation);
			AccurateLocation = BetterLocation.getLatitude() + ","
					+ BetterLocation.getLongitude();
		} else if (GPSLocation != null) {
			AccurateLocation = GPSLocation.getLatitude() + ","
					+ GPSLocation.getLongitude();
		} else if (NetworkLocation != null) {
			AccurateLocation = NetworkLocation.getLatitude() + ","
					+ NetworkLocation.getLongitude();
		} else {
			AccurateLocation = "";
		}

	}

	/**************************************************************************************
	 * 
	 * Used To Capture Location from GPS and Network Location
	 **************************************************************************************/
	private void CaptureLocation() {
		// Removing the listeners first keeps repeated onResume calls from registering them twice;
		// zero time and zero distance ask for every update.
		MyLocationManager.removeUpdates(GPSLocationListener);
		MyLocationManager.removeUpdates(NetworkLocationListener);
		// Requesting Location from GPS and Network provider
		MyLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				0, 0, GPSLocationListener);
		MyLocationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0,
				NetworkLocationListener);
	} /* End */

	/**************************************************************************************
	 * 
	 * This Method get a better location from the two locations passed
	 **************************************************************************************/
	protected Location getBetterLocation(Location newLocation,
			Location currentBestLocation) {
		// A null current best lets the new fix win. Otherwise a fix more than two minutes newer
		// wins and one more than two minutes older loses: a delta of 150000 ms counts as newer,
		// -150000 as older.
		if (currentBestLocation != null) {

			long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
			
			boolean isSignificantlyNewer = timeDelta > 1000 * 60 * 2;
			boolean isSignificantlyOlder = timeDelta < -1000 * 60 * 2;
			boolean isNewer = timeDelta > 0;

			if (isSignificantlyNewer) {
				return newLocation;

			} else if (isSignificantlyOlder) {
				return currentBestLocation;
			}

			// The accuracy difference in metres is cut to an int, so 10.7 against 10.2 counts as
			// equal.
			int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation
					.getAccuracy());
			boolean isLessAccurate = accuracyDelta > 0;
			boolean isMoreAccurate = accuracyDelta < 0;
			boolean isSignificantlyLessAccurate = accuracyDelta > 200;

			boolean isFromSameProvider = isSameProvider(
					newLocation.getProvider(), currentBestLocation.getProvider());

			// Within two minutes, the new fix wins if it is more accurate, or newer and no less
			// accurate, or newer, from the same provider and at most 200 m less accurate. A fix 30
			// s newer and 150 m worse wins only if it comes from the same provider.
			if (isMoreAccurate || (isNewer && !isLessAccurate)
					|| (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)) {
				return newLocation;
			}
			return currentBestLocation;
		}
		return newLocation;
	} /* End */

	/**************************************************************************************
	 * 
	 * This Method is use to check whether the two providers are related to same
	 * Provider End
	 **************************************************************************************/
	private boolean isSameProvider(String provider1, String provider2) {
		// Two null providers count as the same, and a null never equals a named provider.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}/* End */
	
	
	

	/**
	 * Closes the adapter of onCreate, or the one the upload thread opened after it. A screen that
	 * is only rebuilt, as on rotation, keeps it open for an upload thread that may still save.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isFinishing())
			DBAdapter.close();
	}

	// Back Pressed
	@Override
	public void onBackPressed() {
		// Every Back press stores the form as a draft with type "1", even when nothing was
		// entered; SaveToDatabase replaces a reopened draft rather than adding a second one.
		SaveToDatabase("1");
		// Every shared saved-record field is blanked, along with this class's statics, so the next
		// report starts empty.
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.ID = -1;
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Location = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.BeforePicture = null;
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Comments = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Date = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.TaskName = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.SubTaskName = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.SectionLaw = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.MoreSectionLaw = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.FIRNumber = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.PoliceStationName = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.userDate = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Time = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.Type = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingDate = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingTime = "";
		com.cyvavia.system.SavedTasksActivity.SelectedSavedActivity.reportingPlace = "";
		AccurateLocation = "";
		PictureLocation = "";
		BeforePicture = null;
		TasksListActivity.TaskName = "";
		finish();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Records the id of the clicked row view in id_remove.
		id_remove = view.getId();
	}
	
	// Layout manager for Preivew
	class InformationAdapter extends ArrayAdapter<Information> {
		  private Context context;		
		  TextView textViewLabel;
		  TextView textViewValue;
		  
		  /**
		   * Resource id 0 because getView inflates its own row layout; as an inner class, the
		   * adapter can read the activity's ScreenWidth.
		   */
		  public InformationAdapter(Context context) {
		    super(context, 0);
		    this.context = context;
		  }
		  
		  @Override
		  public View getView(int position, View view, ViewGroup parent) {
		    // A new row is inflated and sized once, with the label at half the screen width and
		    // the value at 39%, so 360 and 280 px on a 720 px screen.
		    if (view == null) {
		    	view = LayoutInflater.from(context).inflate(R.layout.dialog_preview_view, null);		    	
		    	textViewLabel = (TextView) view.findViewById(R.id.textview_label);
				textViewValue = (TextView) view.findViewById(R.id.textview_value);
						
				LinearLayout.LayoutParams paramsTextViewLabel = new LinearLayout.LayoutParams(
						(int) (ScreenWidth * 0.5), LayoutParams.WRAP_CONTENT);
				paramsTextViewLabel.setMargins(0, 0, 0, 0);		    	
		    	textViewLabel.setLayoutParams(paramsTextViewLabel);
		    	
		    	LinearLayout.LayoutParams paramsTextViewValue = new LinearLayout.LayoutParams(
						(int) (ScreenWidth * 0.39), LayoutParams.WRAP_CONTENT);
				paramsTextViewValue.setMargins((int)(ScreenWidth*0.01), 0, 0, 0);
				textViewValue.setLayoutParams(paramsTextViewValue);
		    } else {
		    	// A recycled row keeps its sizes; only its text views are looked up again.
		    	textViewLabel = (TextView) view.findViewById(R.id.textview_label);
				textViewValue = (TextView) view.findViewById(R.id.textview_value);
		    }
		    
		    Information information = getItem(position);		    
		    textViewLabel.setText(information.label);
		    textViewValue.setText(information.value);		    
		    
		    return view;
		  }
		  
		  @Override
			public boolean isEnabled(int position) {
				// Every row is disabled, so the preview list cannot be clicked or selected.
				return false;
			}
		}
		
		/**
		 * One label and value pair for a preview row; both start empty.
		 */
		class Information {
		  public String label = "";
		  public String value = "";
		  public Information() {}	
		  public Information(String label, String value) {
		    this.label = label;
		    this.value = value;
		  }
		}
	
}
