/*
 * Lists the activities returned by DbAdapter.SelectAllActivities(0) and lets the user either open
 * one or delete one. onCreate builds the header, opens the database adapter and fills the list,
 * then attaches the listeners, because the ListView field is only assigned while the list is
 * loaded. A tap copies the chosen entry into the static SelectedSavedActivity and its task names
 * into TasksListActivity, then finishes this screen and starts SubmitTaskActivity. A long press
 * asks for confirmation, deletes the row and restarts this screen so the list is reloaded. The
 * adapter stays open until onDestroy.
 */
package com.cyvavia.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvavia.system.adapters.TaskArrayAdapter;
import com.cyvavia.system.database.DbAdapter;
import com.cyvavia.system.models.CrimeActivityClass;
import com.cyvavia.system.models.Task;

import java.util.ArrayList;

public class SavedTasksActivity extends Activity {

	/**
	 * Replaced by the query result on each load; its order matches the rows, so a row position
	 * indexes straight into it.
	 */
	public static ArrayList<CrimeActivityClass> SavedActivitiesList = new ArrayList<CrimeActivityClass>();
	/**
	 * The tap handler overwrites this one shared object field by field rather than replacing it,
	 * so any reference already held to it sees the new values.
	 */
	public static CrimeActivityClass SelectedSavedActivity = new CrimeActivityClass();
	DbAdapter DBAdapter;
	/**
	 * One Task per entry of SavedActivitiesList, in the same order; it is appended to and never
	 * cleared, which holds because loading only happens from onCreate.
	 */
	ArrayList<Task> ActivitiesList = new ArrayList<Task>();
	/**
	 * Position of the long-pressed row, kept so the Yes handler, which runs later, deletes that
	 * row.
	 */
	int SelectedActivity = 0;
	ListView lv = null;
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);

		setTitle("Un-Sent Activities");
		generateHeader();

		DBAdapter = new DbAdapter(this);
		DBAdapter.open();

		// Must precede the listener setup because it assigns lv; attaching listeners first would
		// use a null ListView.
		LoadListView();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// position maps directly onto SavedActivitiesList because the adapter rows were
				// built from it in the same order.
				CrimeActivityClass activity = SavedActivitiesList.get(position);
				SelectedSavedActivity.ID = activity.ID;
				SelectedSavedActivity.Location = activity.Location;
				SelectedSavedActivity.BeforePicture = activity.BeforePicture;
				SelectedSavedActivity.Comments = activity.Comments;
				SelectedSavedActivity.Date = activity.Date;
				SelectedSavedActivity.TaskName = activity.TaskName;
				SelectedSavedActivity.SubTaskName = activity.SubTaskName;
				SelectedSavedActivity.SectionLaw = activity.SectionLaw;
				SelectedSavedActivity.MoreSectionLaw = activity.MoreSectionLaw;
				SelectedSavedActivity.FIRNumber = activity.FIRNumber;
				SelectedSavedActivity.PoliceStationName = activity.PoliceStationName;
				SelectedSavedActivity.userDate = activity.userDate;
				SelectedSavedActivity.Time = activity.Time;
				SelectedSavedActivity.Type = activity.Type;
				SelectedSavedActivity.reportingDate = activity.reportingDate;
				SelectedSavedActivity.reportingTime = activity.reportingTime;
				SelectedSavedActivity.reportingPlace = activity.reportingPlace;
				
				TasksListActivity.TaskName = activity.TaskName;
				TasksListActivity.SubTaskName = activity.SubTaskName;

				// Finishing first keeps this list off the back stack, so the submit screen
				// replaces it.
				finish();
				Intent intent = new Intent(SavedTasksActivity.this,
						SubmitTaskActivity.class);
				startActivityForResult(intent, 0);

			}
		});

		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				SelectedActivity = arg2;
				new AlertDialog.Builder(arg0.getContext())
						.setTitle("Delete Activity")
						.setMessage("Are you sure you want to delete this Activity?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										DBAdapter.DeleteActivity(SavedActivitiesList
												.get(SelectedActivity).ID);
										// Restarting this activity reloads the list from the
										// database, rather than removing the row from the adapter
										// in place.
										finish();
										Intent myIntent = new Intent(
												SavedTasksActivity.this,
												SavedTasksActivity.class);
										startActivityForResult(myIntent, 0);
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).show();

				// Returning true consumes the long press, so the tap handler does not also run for
				// the same touch.
				return true;
			}

		});

	}

	/**
	 * The adapter opened in onCreate serves the delete handler, so it is closed only here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DBAdapter.close();
	}

	private void LoadListView() {
		
		lv = (ListView) findViewById(R.id.taskLV);
		
		// This empties the previous list object, which is then replaced by a new one from the
		// query; anything still holding the old reference sees it empty.
		SavedActivitiesList.clear();

		SavedActivitiesList = DBAdapter.SelectAllActivities(0); // Load Saved
																// Activities
		for (CrimeActivityClass activity : SavedActivitiesList) {
			// Each row shows the entry's date and an image name formed by appending ".png" to
			// activityName.
			Task task = new Task(activity.Date, activity.activityName + ".png");
			ActivitiesList.add(task);
		}
		TaskArrayAdapter adapter = new TaskArrayAdapter(
				getApplicationContext(), R.layout.tasklistitem, ActivitiesList,
				"Saved");

		lv.setAdapter(adapter);
	}

	private void generateHeader() {
		Display display = getWindowManager().getDefaultDisplay();
		// The header height is 18% of the screen width, truncated by the int cast: a 720 px wide
		// screen gives 720 * 0.18 = 129.6, so 129 px.
		int ScreenWidth = display.getWidth();

		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header);

		// Left Header
		Button leftHeader = new Button(getApplicationContext());
		LinearLayout.LayoutParams leftHeaderParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenWidth * 0.18));
		leftHeader.setLayoutParams(leftHeaderParams);
		leftHeader.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.header_large));
		headerLayout.addView(leftHeader);

	}

}
