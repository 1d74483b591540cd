/*
 * List adapter for Task rows whose layout and text depend on a mode string. "Taskslist" inflates
 * singlelistitem and fills no text. Other modes inflate tasklistitem, and "Saved" and "Sent" fill
 * three text views from the static lists of SavedTasksActivity and SentTasksActivity at the same
 * position. Every row sizes its icon from the static TasksListActivity.ScreenWidth and loads the
 * icon bitmap from the assets images folder, named by the task's resourceId. Counts and items come
 * from the list passed in, which the adapter holds by reference.
 */
package com.cyvavia.system.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvavia.system.R;
import com.cyvavia.system.SavedTasksActivity;
import com.cyvavia.system.SentTasksActivity;
import com.cyvavia.system.TasksListActivity;
import com.cyvavia.system.models.CrimeActivityClass;
import com.cyvavia.system.models.Task;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TaskArrayAdapter extends ArrayAdapter <Task> {

	private Context context;
	private ImageView taskIcon;
	/**
	 * This adapter's own list, which getCount/getItem read.
	 */
	public List<Task> tasks = new ArrayList<Task>();
	private String fromActivity = "";
	private TextView t1;
	private TextView t2;
	private TextView t3;
	private static final String ASSETS_DIR = "images/";

	public TaskArrayAdapter(Context context, int textViewResourceId, List<Task> objects,String fromactivity) {
		super(context, textViewResourceId, objects);
		this.context = context;
		fromActivity = fromactivity;
		//We keep a reference to the Tasks objects we're passing in.
		this.tasks =  objects;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Task getItem(int index) {
		return tasks.get(index);
	}

	/*
	 * Handle the creation of the Views for each Task object.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		if(row == null) {
			LayoutInflater inflater = 
					(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// fromActivity never changes after construction, so a recycled row always has the
			// layout inflated for this adapter's mode.
			if (fromActivity.equals("Taskslist")){
				row = inflater.inflate(R.layout.singlelistitem, parent, false);}
			else{
				row = inflater.inflate(R.layout.tasklistitem, parent, false);
			}
		}

		Task task = getItem(position);
		if(!fromActivity.equals("Taskslist")){
			t1 = (TextView) row.findViewById(R.id.t1); 
			t2= (TextView) row.findViewById(R.id.t2); 
			t3= (TextView) row.findViewById(R.id.t3); 
		
		if (fromActivity.equals("Saved")){
			// get throws IndexOutOfBoundsException if SavedActivitiesList has fewer entries than
			// tasks.
			CrimeActivityClass activity= SavedTasksActivity.SavedActivitiesList.get(position);
			
			// t1 is blank when FIRNumber is empty.
			if (!activity.FIRNumber.equals(""))
			{
				t1.setText("FIR Number: "+ activity.FIRNumber);}
			else t1.setText("");
			t3.setText(activity.SectionLaw);
			// userDate must have at least 10 characters and Time at least 16, or subSequence
			// throws; a Time of 19 characters contributes the five characters at indices 11 to 15.
			t2.setText(activity.userDate.subSequence(0, 10)+" "+ activity.Time.subSequence(11, 16));
		}
		else if (fromActivity.equals("Sent")){
			CrimeActivityClass activity= SentTasksActivity.SentActivitiesList.get(position);
			
			if (!activity.FIRNumber.equals(""))
			{
				t1.setText("FIR Number: "+ activity.FIRNumber);}
			else t1.setText("");
			t3.setText(activity.SectionLaw);
			t2.setText(activity.userDate.subSequence(0, 10)+" "+ activity.Time.subSequence(11, 16));
		}}

		taskIcon = (ImageView) row.findViewById(R.id.task_icon);
		
		        
		if (!fromActivity.equals("Saved")){
		int ScreenWidth= TasksListActivity.ScreenWidth;
		// With ScreenWidth 1080, the icon is 345 by 345 pixels (345.6 truncated), with 10-pixel
		// left and bottom margins (10.8 truncated).
		LinearLayout.LayoutParams taskIconParams =new LinearLayout.LayoutParams((int)(ScreenWidth*.32),(int)(ScreenWidth*.32));
		taskIconParams.setMargins((int)(ScreenWidth*.01),0,0,(int)(ScreenWidth*.01));
		taskIcon.setLayoutParams(taskIconParams);}
		else{
			int ScreenWidth= TasksListActivity.ScreenWidth;
			// In the "Saved" mode, a width of 1080 gives a 378-pixel square icon with a 21-pixel
			// top margin (21.6 truncated) and no left margin.
			LinearLayout.LayoutParams taskIconParams =new LinearLayout.LayoutParams((int)(ScreenWidth*.35),(int)(ScreenWidth*.35));
			taskIconParams.setMargins((int)(ScreenWidth*.0),(int)(ScreenWidth*.02),0,0);
			taskIcon.setLayoutParams(taskIconParams);	
		}
		
		String imgFilePath = ASSETS_DIR + task.resourceId;
		InputStream resourceStream;
		// If the asset is missing, open throws, the stack trace is printed, and the icon keeps any
		// bitmap left from a recycled row.
		try {
			resourceStream = context.getResources().getAssets().open(imgFilePath);

			Bitmap bitmap = BitmapFactory.decodeStream(resourceStream);
			resourceStream.close();
			taskIcon.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return row;
	}
}
