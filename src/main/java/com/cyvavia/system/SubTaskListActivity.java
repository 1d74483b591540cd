/*
 * Shows a grid of category icons for the group stored under key 2 and sends the chosen one to
 * SubmitTaskActivity. onResume reads the stored category text from DbAdapter, or the bundled raw
 * resource when that text is empty, then parses it into tasks whose names move into NamesList. A
 * grid click maps its position to a name and copies any saved record for that name into the static
 * SavedTasksActivity.SelectedSavedActivity and TasksListActivity fields. The header's refresh
 * button fetches categories from a server on a background thread, stores a non-empty reply in the
 * database and restarts this screen so onResume parses it.
 */
package com.cyvavia.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cyvavia.system.adapters.TaskArrayAdapter;
import com.cyvavia.system.database.DbAdapter;
import com.cyvavia.system.models.CrimeActivityClass;
import com.cyvavia.system.models.Task;
import com.cyvavia.system.parsers.TasksParser;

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

@SuppressLint("NewApi")
@TargetApi(9)
public class SubTaskListActivity extends Activity {
	List<Task> tasksList = null;
	public boolean listflag = false;
	//variable for refreshing the GridView 
	public GridView lv = null;
	//ProgressDialog variable to interact with User 
	ProgressDialog progressDialog = null;
	//View variable to get the click View Object 
	View submitView = null;
	
	/**
	 * Raw category text shared by onResume, the refresh thread and GetCatagories; an empty string
	 * means nothing is stored or the fetch gave no usable reply.
	 */
	String Catagories = "";
	
	/**
	 * Each use creates and opens a new adapter and closes it on the same path: the click handler,
	 * onResume and the end of the refresh thread.
	 */
	DbAdapter DBAdapter;
	/**
	 * Names in parse order, so grid position N maps to the name of the Nth parsed task.
	 */
	private ArrayList<String> NamesList = new ArrayList<String>();
	
	@Override
	@SuppressLint("NewApi")
	@TargetApi(9)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, since generateHeader and generateBody look up views in it
		// by id.
		setContentView(R.layout.gridview);
		this.setTitle("Others Catagories");
		
		generateHeader();
		generateBody();
		
		// Assigned here because onResume, which always follows onCreate, sets this grid's adapter.
		lv = (GridView) findViewById(R.id.taskGV);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DBAdapter = new DbAdapter(SubTaskListActivity.this);
				DBAdapter.open();
				
				// Set before the database lookup, so the name is published even when no saved
				// record exists.
				TasksListActivity.TaskName = NamesList.get(position);
				
				// An ID of -1 marks "no saved record"; it is replaced only when SelectActivity
				// returns a record for this name.
				SavedTasksActivity.SelectedSavedActivity.ID = -1;
				CrimeActivityClass activity = DBAdapter.SelectActivity(TasksListActivity.TaskName);
				
				// The saved record is copied field by field into the shared static selection.
				if(activity != null) {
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
					
					// Names are taken back from the record, so they match what was saved.
					TasksListActivity.TaskName = activity.TaskName;
					TasksListActivity.SubTaskName = activity.SubTaskName;
				} 
				DBAdapter.close();
								
				// Finishing this screen keeps back navigation from SubmitTaskActivity from
				// returning here.
				finish();
				Intent intent = new Intent(SubTaskListActivity.this, SubmitTaskActivity.class);
				startActivityForResult(intent, 0);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// read the tasks list xml and show the tasks accordingly
		TasksParser crimesParser = new TasksParser();
		InputStream in = null;
		
		//get Catagories from databse 
		DBAdapter = new DbAdapter(SubTaskListActivity.this);
		DBAdapter.open();
		// An empty result sends parsing to the bundled raw resource below.
		Catagories = DBAdapter.SelectCatagories(2);
		//close dbAdapter
		DBAdapter.close();

		if (!Catagories.equals("")) {
			try {
				in = new ByteArrayInputStream(Catagories.getBytes("UTF-8"));
				crimesParser.parse(in);
			} 
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} 
		//read from local saved resource if no catagories are saved in database
		else {
			in = this.getResources().openRawResource(R.raw.othercrimes);
			crimesParser.parse(in);
		}
		
		// This local list, not the field of the same name, feeds the adapter.
		List<Task> tasksList = crimesParser.getList();
		// keep the names for click handling and hide them in the grid
		for(Task i : tasksList) {
			NamesList.add(i.name);
			i.name = "";
		}
		
		
		// The "Taskslist" tag makes TaskArrayAdapter inflate singlelistitem, leave text fields
		// alone and size each icon at 32% of TasksListActivity.ScreenWidth.
		TaskArrayAdapter adapter = new TaskArrayAdapter(this.getApplicationContext(),
				R.layout.singlelistitem, tasksList, "Taskslist");
		lv.setAdapter(adapter);
		
		adapter.notifyDataSetChanged();
	}
	
	//generate Header for GridView
	@SuppressWarnings("deprecation")
	private void generateHeader() {
		// Header sizes are fractions of screen width; on a 1000-pixel screen the title is 810x170
		// with a 10 right margin and the refresh button 170x170 with a 10 margin, filling 1000.
		Display display = getWindowManager().getDefaultDisplay();
		int ScreenWidth = display.getWidth();
		
		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header);
		
		//Header Views
		Button leftHeader = new Button(getApplicationContext());
		Button RefreshButton = new Button(getApplicationContext());
		
		//set the header buttons width, height and margins
		LinearLayout.LayoutParams leftHeaderParams = new LinearLayout.LayoutParams((int)(ScreenWidth * 0.81), (int)(ScreenWidth * 0.17));
		leftHeaderParams.setMargins(0, 0, (int)(ScreenWidth * 0.01), 0);
		leftHeader.setLayoutParams(leftHeaderParams);
		
		LinearLayout.LayoutParams RefreshButtonParams = new LinearLayout.LayoutParams((int)(ScreenWidth * 0.17), (int)(ScreenWidth * 0.17));
		RefreshButtonParams.setMargins(0, 0, (int)(ScreenWidth * 0.01), 0);
		RefreshButton.setLayoutParams(RefreshButtonParams);
		
		leftHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.header));
		
		// StateListDrawable uses the first matching state, so the pressed image must come before
		// the empty state set, which matches any state.
		StateListDrawable RefreshButtonStates = new StateListDrawable();
		RefreshButtonStates.addState(new int[]{ android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.refresh_on));
		RefreshButtonStates.addState(new int[]{}, getResources().getDrawable(R.drawable.refresh_off));
		RefreshButton.setBackgroundDrawable(RefreshButtonStates);
		
		//onClick Listener for Refresh Button, to refresh the page
		RefreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//get DbAdapter
				DBAdapter = new DbAdapter(SubTaskListActivity.this);
				DBAdapter.open();
				
				submitView = v;
				progressDialog = ProgressDialog.show(SubTaskListActivity.this, "", "Please wait...");
				
				//fetch the catagories from the server and store them in the database
				new Thread() {
					public void run() {
						try {
							Catagories = GetCatagories();
							// Stored categories are replaced only on a non-empty reply, so a
							// failed fetch leaves the previous copy for onResume.
							if (!Catagories.equals("")) {
								DBAdapter.DeleteCatagories(2);
								DBAdapter.InsertCatagories(Catagories, "2");
							}
						} catch (Exception e) {
							// After an exception, run still goes on below to close the database
							// and restart the screen.
							progressDialog.dismiss();
							Log.e("tag", e.getMessage());
						}
						DBAdapter.close();
						
						// Restarting this activity makes onResume parse the newly stored
						// categories.
						finish();
						Intent intent = new Intent(SubTaskListActivity.this, SubTaskListActivity.class);
						startActivityForResult(intent, 0);						
						progressDialog.dismiss();
					}
				}.start();
			}
		});
		
		//add views to header layout 
		headerLayout.addView(leftHeader);
		headerLayout.addView(RefreshButton);
	}
	
	//hide the category buttons
	private void generateBody() {
		// The shared gridview layout has two category buttons that this screen hides.
		Button OtherCrimes = (Button) findViewById(R.id.othercrimes);
		OtherCrimes.setVisibility(View.GONE);
		
		Button LocalLaws = (Button) findViewById(R.id.locallaws);
		LocalLaws.setVisibility(View.GONE);
	}
	
	//get tasks catagories from the server
	private String GetCatagories() {
	    // Returns the first reply line with backslashes removed when it contains "tasks",
	    // otherwise ""; it also writes that text to Catagories.
	    String result = "";
	    // The base address comes from the crimes.server system property, with a built-in default.
	    String url = System.getProperty("crimes.server", "https://crimes.example") + "/api/get_other_categories/";
	    HttpClient httpClient = new DefaultHttpClient();
	    // Each socket read may wait up to 160000 ms, that is 160 seconds.
	    httpClient.getParams().setIntParameter(org.apache.http.params.CoreConnectionPNames.SO_TIMEOUT, 160000);
		HttpPost httpPost = new HttpPost(url);
		// The request is a multipart form with one text part.
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		try {			
			reqEntity.addPart("sec_key", new StringBody("YOUR_SEC_KEY"));
			httpPost.setEntity(reqEntity);
			
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			// The reply is decoded as ISO-8859-1 through a reader with an 8-character buffer.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			// Only the first line is read; on an empty stream readLine gives null, the text
			// becomes "null", which lacks "tasks", so "" is returned.
			sb.append(reader.readLine() + "\n");
			
			is.close();
			String resulted = sb.toString().trim();
			if(resulted.contains("tasks")) {
				// Backslashes are stripped before storing and parsing, so a reply holding
				// {\"tasks\" becomes {"tasks".
				Catagories = resulted.replace("\\", "");
				result = Catagories;
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	} //end GetCatagories
}
