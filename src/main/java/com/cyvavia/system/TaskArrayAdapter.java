/*
 * Builds list or grid rows from Task objects, choosing layout and text by the fromActivity tag
 * given at construction. "Taskslist" rows show only the icon. "Saved" and "Sent" rows fill three
 * text views from the record at the same position in SavedTasksActivity.SavedActivitiesList or
 * SentTasksActivity.SentActivitiesList, so those static lists must line up with the task list.
 * Each row loads its icon from the assets images folder by the task's resourceId and sizes it from
 * TasksListActivity.ScreenWidth.
 */
package com.cyvavia.system;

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

import com.cyvavia.system.models.CrimeActivityClass;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TaskArrayAdapter extends ArrayAdapter<Task> {

	private static final String ASSETS_DIR = "images/";
	private TextView t1;
	private TextView t2;
	private TextView t3;
	private ImageView taskIcon;
	private Context context;
	public List<Task> tasks = new ArrayList<Task>();
	private String fromActivity = "";

	public TaskArrayAdapter(Context context, int textViewResourceId,
			List<Task> objects, String fromactivity) {
		super(context, textViewResourceId, objects);
		this.context = context;
		fromActivity = fromactivity;
		// getCount and getItem read this adapter's own list.
		tasks = objects;
	}

	public int getCount() {
		return tasks.size();
	}

	public Task getItem(int index) {
		return tasks.get(index);
	}

	public View getView(int position, View row, ViewGroup parent) {
		
		// A recycled row is reused as is; the tag never changes, so it already has the layout this
		// adapter inflates.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (fromActivity.equals("Taskslist"))
				row = inflater.inflate(R.layout.singlelistitem, parent, false);
			else
				row = inflater.inflate(R.layout.tasklistitem, parent, false);
		}
		
		Task item = getItem(position);
		if (!fromActivity.equals("Taskslist")) {
			t1 = (TextView) row.findViewById(R.id.t1);
			t2 = (TextView) row.findViewById(R.id.t2);
			t3 = (TextView) row.findViewById(R.id.t3);
			if (fromActivity.equals("Saved")) {
				// The position indexes the static saved list, not only this adapter's tasks.
				CrimeActivityClass activity = SavedTasksActivity.SavedActivitiesList.get(position);
				if(!activity.FIRNumber.equals("")) 
					t1.setText("FIR Number: " + activity.FIRNumber);
				else t1.setText("");
				t3.setText(activity.SectionLaw);
				// Joins the first 10 characters of userDate and characters 11 to 15 of Time;
				// userDate needs at least 10 characters and Time at least 16, or subSequence
				// throws.
				t2.setText(activity.userDate.subSequence(0, 10) + " " + activity.Time.subSequence(11, 16));
			} else if (fromActivity.equals("Sent")) {
				CrimeActivityClass activity = SentTasksActivity.SentActivitiesList.get(position);
				if(!activity.FIRNumber.equals("")) 
					t1.setText("FIR Number: " + activity.FIRNumber);
				else t1.setText("");
				t3.setText(activity.SectionLaw);
				t2.setText(activity.userDate.subSequence(0, 10) + " " + activity.Time.subSequence(11, 16));
			}
		}
		
		taskIcon = (ImageView) row.findViewById(R.id.task_icon);
		
		if(!fromActivity.equals("Saved")) 
		{
			// Icons are square at 32% of width; at 1000 pixels they are 320x320 with left and
			// bottom margins of 10.
			int ScreenWidth = TasksListActivity.ScreenWidth;
			LinearLayout.LayoutParams taskIconParams = new LinearLayout.LayoutParams((int)(ScreenWidth * 0.32), (int)(ScreenWidth * 0.32));
			taskIconParams.setMargins((int)(ScreenWidth * 0.01), 0, 0, (int)(ScreenWidth * 0.01));
			taskIcon.setLayoutParams(taskIconParams);
		} else {
			int ScreenWidth = TasksListActivity.ScreenWidth;
			// Saved rows use 35%, so 350x350 at 1000 pixels, with no left margin and a top margin
			// of 20.
			LinearLayout.LayoutParams taskIconParams = new LinearLayout.LayoutParams((int)(ScreenWidth * 0.35), (int)(ScreenWidth * 0.35));
			taskIconParams.setMargins((int)(ScreenWidth * 0.0), (int)(ScreenWidth * 0.02), 0, 0);
			taskIcon.setLayoutParams(taskIconParams);
		}
		
        // For a resourceId of a.png the path is images/a.png inside the app assets.
        String imgFilePath = ASSETS_DIR + item.resourceId;
        try {
        	InputStream resourceStream = context.getResources().getAssets().open(imgFilePath);
        	Bitmap bitmap = BitmapFactory.decodeStream(resourceStream);
        	resourceStream.close();
			taskIcon.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return row;
	}
}
