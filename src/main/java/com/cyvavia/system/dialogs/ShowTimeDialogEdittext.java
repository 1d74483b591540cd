/*
 * Click listener that opens a time-picker dialog seeded from an EditText's hh:mm a text, or from
 * the current time when the text is empty. On OK it writes the picked time back in that pattern.
 * The OK handler reads the picker that showTimeDialog stores in a field.
 */
package com.cyvavia.system.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShowTimeDialogEdittext implements View.OnClickListener {

	private final String FORMAT_TIME = "hh:mm a";
	private Context context = null;
	private EditText editText = null;
	private TimePicker timePicker = null;

	
	public ShowTimeDialogEdittext(Context context,EditText editText) {
		super();
		this.editText = editText;
		this.context = context;
	}

	@Override
	public void onClick(View v) {

		showTimeDialog();

	}
	
    private void showTimeDialog(){
        
    	try
    	{
	    	String previousTime = editText.getText().toString();
	    	Date date;
	    	// A parse failure is caught and printed, and no dialog is shown.
	    	if (previousTime.length() > 0)
	    		date = new SimpleDateFormat(FORMAT_TIME,Locale.ENGLISH).parse(previousTime);
	    	else
	    		date = new Date();
	        
	    	// getHours is 0-23, so "02:30 PM" yields 14, which setCurrentHour takes as a 24-hour
	    	// value.
	    	int hours = date.getHours();
	    	int minutes = date.getMinutes();
	    	
	    	timePicker = new TimePicker(context);
	    	timePicker.setCurrentHour(hours);
	    	timePicker.setCurrentMinute(minutes);
	    	
	    	
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	builder.setTitle("Reporting Time");
	    	builder.setView(timePicker);
	    	
	    	
	    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {          
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
		        	
	    			
	    			SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME,Locale.ENGLISH);
					// The pattern prints only the hour, minute and AM/PM marker, so the fixed date
					// arguments never reach the text; hour 14 formats as "02" with "PM".
					String formattedTime = sdf.format( new Date(1,2,5,timePicker.getCurrentHour(),timePicker.getCurrentMinute()));
	    			
					editText.setText(formattedTime);
	    		}
	    	});

	    	builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {          
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
	        	
	    		}
	    		
	    	});
	    	
	    	
	    	AlertDialog dialog = builder.create();
	        dialog.show();
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
        
    }

}
