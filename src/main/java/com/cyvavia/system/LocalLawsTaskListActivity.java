/*
 * Shows a grid of local and special law tasks and opens the submit screen for the one tapped.
 * onResume builds the grid with TasksParser, using category text cached in the database under key
 * 3, or a bundled raw resource when that text is empty. Each task name is moved into NamesList and
 * blanked on its grid item, so the click handler looks the name up by position. It then copies any
 * saved activity for that name into SavedTasksActivity's static selection and starts
 * SubmitTaskActivity. The refresh button fetches categories on a background thread, replaces the
 * cached row and restarts this activity.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.cyvavia.system.adapters.TaskArrayAdapter;
import com.cyvavia.system.database.DbAdapter;
import com.cyvavia.system.models.CrimeActivityClass;
import com.cyvavia.system.models.Task;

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

@SuppressLint("NewApi")
@TargetApi(9) public class LocalLawsTaskListActivity extends Activity{

	/**
	 * Every path that touches the database (click, resume, refresh) assigns a new adapter here,
	 * then opens and closes it.
	 */
	com.cyvavia.system.database.DbAdapter DBAdapter;
	List<Task> tasksList = null;
	public boolean listflag=false;
	public GridView lv = null;
	ProgressDialog progressDialog = null;
	 View  submitView = null;
	 String Catagories="";

  /**
   * Holds task names in grid order, so a clicked position indexes straight into it and must match
   * the adapter's order.
   */
  private ArrayList<String> NamesList=new ArrayList<String>();

	
		@SuppressLint("NewApi")
		@TargetApi(9) public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);			
		    setContentView(R.layout.gridview);
		    setTitle("Local and Special Laws");
	        generateHeader();
		    generateBody();

		    lv = (GridView) findViewById(R.id.taskGV);
		    lv.setOnItemClickListener(new OnItemClickListener() {
				
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
				{	
					
					
					DBAdapter=new DbAdapter(LocalLawsTaskListActivity.this);
				    DBAdapter.open();	
					TasksListActivity.TaskName=NamesList.get(position);
					// Reset to -1 before the lookup, so when no saved activity matches, the submit
					// screen sees -1 instead of an earlier selection's ID.
					SavedTasksActivity.SelectedSavedActivity.ID=-1;
	        		CrimeActivityClass CA=DBAdapter.SelectActivity(TasksListActivity.TaskName);

	        		if(CA!=null)
	        		{
	        		SavedTasksActivity.SelectedSavedActivity.ID=CA.ID;
	        		SavedTasksActivity.SelectedSavedActivity.Location=CA.Location;
	        		SavedTasksActivity.SelectedSavedActivity.BeforePicture=CA.BeforePicture;
	        		SavedTasksActivity.SelectedSavedActivity.Comments=CA.Comments;
	        		SavedTasksActivity.SelectedSavedActivity.Date=CA.Date;
	        		SavedTasksActivity.SelectedSavedActivity.TaskName=CA.TaskName;
	        		SavedTasksActivity.SelectedSavedActivity.SubTaskName=CA.SubTaskName;
	        		SavedTasksActivity.SelectedSavedActivity.SectionLaw=CA.SectionLaw;
	        		SavedTasksActivity.SelectedSavedActivity.MoreSectionLaw=CA.MoreSectionLaw;
	        		SavedTasksActivity.SelectedSavedActivity.FIRNumber=CA.FIRNumber;
	        		SavedTasksActivity.SelectedSavedActivity.PoliceStationName=CA.PoliceStationName;
	        		SavedTasksActivity.SelectedSavedActivity.userDate=CA.userDate;
	        		SavedTasksActivity.SelectedSavedActivity.Time=CA.Time;
	        		SavedTasksActivity.SelectedSavedActivity.Type=CA.Type;
	        		SavedTasksActivity.SelectedSavedActivity.reportingDate=CA.reportingDate;
	        		SavedTasksActivity.SelectedSavedActivity.reportingTime=CA.reportingTime;
	        		SavedTasksActivity.SelectedSavedActivity.reportingPlace=CA.reportingPlace;

	        		// Only a saved record sets SubTaskName; otherwise whatever value was there
	        		// before is kept.
	        		TasksListActivity.TaskName=CA.TaskName;
	        		TasksListActivity.SubTaskName=CA.SubTaskName;                    		
	        		
	        		
	        		
	        		}	
				    DBAdapter.close();
					finish();
					Intent intent = new Intent(LocalLawsTaskListActivity.this, SubmitTaskActivity.class);
	    	 		startActivityForResult(intent, 0);



				}
			});



		
	
	}

		@Override
	    protected void onResume() 
	    {
	        super.onResume();
			com.cyvavia.system.parsers.TasksParser tasksParser = new com.cyvavia.system.parsers.TasksParser();

	    	DBAdapter=new DbAdapter(LocalLawsTaskListActivity.this);
		    DBAdapter.open();

		    // Key 3 is the category row for this screen; the refresh handler writes the same row
		    // with the key given as the string "3".
		    Catagories=DBAdapter.SelectCatagories(3);
			DBAdapter.close();
			// An empty string means nothing is cached, so the bundled resource is parsed instead.
			if(!Catagories.equals(""))
			{
				try {
					InputStream inputStream = new ByteArrayInputStream(Catagories.getBytes("UTF-8"));
					tasksParser.parse(inputStream);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
			else {
				InputStream inputStream = this.getResources().openRawResource(R.raw.localandspeciallaws);
				tasksParser.parse(inputStream);

			}



	        // This local list shadows the tasksList field, which stays null.
	        List<Task> tasksList = tasksParser.getList();
            
	        // names are kept for the click lookup and cleared on the grid items
	        for(Task task : tasksList)
	        {
	        	NamesList.add(task.name);
	        	task.name="";
	        	
	        }

	        TaskArrayAdapter adapter1 = new com.cyvavia.system.adapters.TaskArrayAdapter(getApplicationContext(), R.layout.singlelistitem, tasksList,"Taskslist" );			
			lv.setAdapter(adapter1);
			adapter1.notifyDataSetChanged();
	    }
		
		
		

		/**
		 * generate heading view
		 */
		private void generateHeader(){
			
			Display display = getWindowManager().getDefaultDisplay(); 
			int ScreenWidth = display.getWidth();
			
			LinearLayout headerLayout = (LinearLayout)findViewById(R.id.header);
			
			Button left_header = new Button(getApplicationContext());
			Button RefreshButton = new Button(getApplicationContext());
			
			
		
			// Sizes are fractions of the screen width: at 480 px the header is 388×81, the refresh
			// button 81×81, and each right margin 4 px, since the int casts truncate.
			LayoutParams left_headerParams = new LayoutParams((int)(ScreenWidth*0.81), (int)(ScreenWidth*0.17));
			left_headerParams.setMargins(0, 0, (int)(ScreenWidth*0.01), 0);
			left_header.setLayoutParams(left_headerParams);		
			
			
			LayoutParams RefreshButtonParams = new LayoutParams((int)(ScreenWidth*0.17), (int)(ScreenWidth*0.17));
			RefreshButtonParams.setMargins(0, 0, (int)(ScreenWidth*0.01), 0);
			RefreshButton.setLayoutParams(RefreshButtonParams);
			
			left_header.setBackgroundDrawable(getResources().getDrawable(R.drawable.header));	

	        // The first matching state wins, so the pressed image is added first, and the empty
	        // state set, which matches anything, comes last as the default.
	        StateListDrawable states1 = new StateListDrawable();
	        states1.addState(new int[] {android.R.attr.state_pressed},
	            getResources().getDrawable(R.drawable.refresh_on));
	        states1.addState(new int[] { },
	            getResources().getDrawable(R.drawable.refresh_off));
			RefreshButton.setBackgroundDrawable(states1);
			

			RefreshButton.setOnClickListener(new OnClickListener() {
				
			  	@Override
				public void onClick(final View v) {//user pressed refresh button

					DBAdapter=new DbAdapter(LocalLawsTaskListActivity.this);
				    DBAdapter.open();
					submitView = v;
					// The dialog is shown on the UI thread before the worker starts; the worker
					// dismisses it.
					progressDialog = ProgressDialog.show(LocalLawsTaskListActivity.this, "", "Please wait...");
					
					new Thread() {
					    @Override
					    public void run() {
							try {
								Catagories=GetCatagories();

								// GetCatagories returns an empty string on failure or when the
								// reply lacks "tasks", so a failed fetch leaves the old cached row
								// in place.
								if((!Catagories.equals("")))
								{
									// Deleting before inserting keeps a single category row for
									// key 3.
									DBAdapter.DeleteCatagories(3);

									DBAdapter.InsertCatagories(Catagories,"3");
								}




							} catch (Exception e) {
								progressDialog.dismiss();
								Log.e("tag", e.getMessage());
							}
							DBAdapter.close();
							// The new instance's onResume reads the freshly cached row, which
							// rebuilds the grid.
							finish();
							Intent intent = new Intent(LocalLawsTaskListActivity.this, LocalLawsTaskListActivity.class);
			    	 		startActivityForResult(intent, 0);
			    	 		progressDialog.dismiss();
					    }
					}.start();
					
				}
			});
			
			

			
			headerLayout.addView(left_header);
			headerLayout.addView(RefreshButton);
		}

		/**
		 * generate body view
		 */
		private void generateBody(){
			// The shared grid layout holds category buttons that this screen does not use, so both
			// are hidden.
			Button OtherCrimes = (Button)findViewById(R.id.othercrimes);
			OtherCrimes.setVisibility(View.GONE);
			Button LocalLaws = (Button)findViewById(R.id.locallaws);
			LocalLaws.setVisibility(View.GONE);
		}
     private String GetCatagories()
     {
    	 // The base address comes from the crimes.server system property, with a fixed default
    	 // when it is unset.
    	 String URL =System.getProperty("crimes.server", "https://crimes.example") + "/api/get_local_laws/";

	     String parsedString = "";

	     HttpClient httpClient = new DefaultHttpClient();
	     // Sets a 160000 ms (160 s) socket read timeout; no connection timeout is set here.
	     httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 160000);
	     HttpPost httppost = new HttpPost(URL);
	     
	     MultipartEntity reqEntity = new MultipartEntity(
	             HttpMultipartMode.BROWSER_COMPATIBLE);

	   InputStream inputStream = null;
	   String result = null;	
	   try {
              
          // The request carries one multipart text field, sec_key.
          StringBody sec_key = new StringBody("SEC_KEY_PLACEHOLDER");
		  

	     reqEntity.addPart("sec_key", sec_key);

	     httppost.setEntity(reqEntity);
	     HttpResponse response = httpClient.execute(httppost);

	     HttpEntity entity = response.getEntity();


	      inputStream = entity.getContent();

	        // Decodes as ISO-8859-1 and reads only the first line of the reply; trim then removes
	        // the appended newline.
	        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
	         StringBuilder sb = new StringBuilder();

	         sb.append(reader.readLine() + "\n");
	        
	         inputStream .close();
	         result = sb.toString().trim();

         // A reply is accepted only if it contains "tasks". All backslashes are removed, so an
         // escaped quote like \" becomes ". The Catagories field is also set here, although the
         // refresh thread assigns the return value to it anyway.
         if (result.contains("tasks")) {
		     parsedString = result.replace("\\","");
			 Catagories=parsedString;

		 }
	    } catch (Exception e) {
	      // Any exception is swallowed. Because parsedString is only set on success, the method
	      // then returns an empty string.
	      e.printStackTrace();
	    } 
	      return parsedString;      

 	}

}
