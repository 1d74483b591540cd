/*
 * Lists the activities returned by DbAdapter.SelectAllActivities(3) and lets the user delete one
 * by long-pressing it. Loading also trims the stored list when it grows past 60 entries. Rows are
 * plain text and image entries, and a tap does nothing. A confirmed delete restarts this screen to
 * reload the list. The database adapter opened in onCreate stays open until onDestroy, since both
 * loading and deleting use it.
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

public class SentTasksActivity extends Activity  {

	public static ArrayList<CrimeActivityClass> SentActivitiesList = new ArrayList<CrimeActivityClass>();
	public static CrimeActivityClass SelectedSavedActivity = new CrimeActivityClass();
	DbAdapter DBAdapter;
	ArrayList<Task> ActivitiesList = new ArrayList<Task>();
	int SelectedActivity = 0;
	ListView lv = null;
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);

		setTitle("Sent Activities");
		generateHeader();

		DBAdapter = new DbAdapter(this);
		DBAdapter.open();

		// Assigns lv, so it has to run before the long-press listener is attached below.
		LoadListView();

		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				  // Saved in a field so the dialog's Yes handler, which runs after this method
				  // returns, knows which row to delete.
				  SelectedActivity =arg2;
					new AlertDialog.Builder(arg0.getContext())
					.setTitle("Delete Activity")
					.setMessage("Are you sure you want to delete this Activity?")
					.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// The position indexes SentActivitiesList because the adapter rows were
						// built from it in order.
						DBAdapter.DeleteActivity(SentActivitiesList.get(SelectedActivity).ID);
						// Finishing and restarting reloads and re-trims the list from the database
						// instead of patching the adapter.
						finish();
						Intent myIntent = new Intent(SentTasksActivity.this, SentTasksActivity.class);
						startActivityForResult(myIntent, 0);
					}
					})
					.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {

					}
					})
					.show();

				// Returning true marks the long press as handled.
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
		
		SentActivitiesList.clear();
		SentActivitiesList = DBAdapter.SelectAllActivities(3);	// Load Sent Activities
		
		//Remove older Activities 
		if(SentActivitiesList.size()>60){
			// The list is not changed inside the loop, so size() stays fixed and each index from
			// 50 upward is visited once.
			for(int i=50; i<SentActivitiesList.size(); i++){
				DBAdapter.DeleteActivity(SentActivitiesList.get(i).ID);
			}
			// Reloading after the deletes keeps the list, and so the row positions used by the
			// delete handler, in step with the database.
			SentActivitiesList = DBAdapter.SelectAllActivities(3);	// Load Sent Activities
		}
		for (CrimeActivityClass activity : SentActivitiesList) {
			// Row image names are built by appending ".png" to activityName.
			Task task = new Task(activity.Date, activity.activityName + ".png");
			ActivitiesList.add(task);
		}
		TaskArrayAdapter adapter = new TaskArrayAdapter(
				getApplicationContext(), R.layout.tasklistitem, ActivitiesList,
				"Sent");

		lv.setAdapter(adapter);
	}

	private void generateHeader() {
		Display display = getWindowManager().getDefaultDisplay();
		// The header height is 18% of the screen width, cast down to int; for example, 1080 px
		// gives 194 px.
		int ScreenWidth = display.getWidth();

		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header);

		// Left Header
		Button leftHeader = new Button(getApplicationContext());
		LinearLayout.LayoutParams leftHeaderParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenWidth * 0.18));
		leftHeader.setLayoutParams(leftHeaderParams);
		leftHeader.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.header_large));
		headerLayout.addView(leftHeader);

	}

}
