package com.cyvavia.system;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Opens a time picker seeded from the EditText's text and writes the chosen time back as 12-hour
 * "hh:mm a" in English.
 */
@SuppressWarnings({ "deprecation"})
public class ShowTimeDialogEdittext implements View.OnClickListener {

	private final String FORMAT_TIME = "hh:mm a";
	private Context context = null;
	private EditText editText = null;
	private TimePicker timePicker = null;

	public ShowTimeDialogEdittext(Context context, EditText editText) {
		this.editText = editText;
		this.context = context;
	}

	public void onClick(View v) {
		showTimeDialog();
		
	}

	private void showTimeDialog() {
		try {
			Date date = null;
			// get previous time from edit text
			 String previousTime = editText.getText().toString();
			 // Empty text seeds the current time. Text that does not parse throws, and the catch
			 // below means no dialog is shown.
			 if (previousTime.length() > 0) 
				date = (new SimpleDateFormat(FORMAT_TIME, Locale.ENGLISH)).parse(previousTime);
			else
				date = new Date();
			// set previous time to show in time picker
			int hour = date.getHours();
			int minutes = date.getMinutes();
			// getHours() is 0 to 23, the same scale setCurrentHour expects. For example, "02:30
			// PM" parses to hour 14.
			timePicker = new TimePicker(context);
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minutes);
			// prepare dialog object from alert dialog builder
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// set properties in builder
			builder.setTitle("Reporting Time");
			builder.setView(timePicker);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// get time from time picker
					SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME, Locale.ENGLISH);
					// Only hour and minute reach the output, because the format prints no date
					// part. The fixed year, month and day just complete the Date. For example,
					// 14:05 gives "02:05 PM".
					@SuppressWarnings("deprecation")
					String date = sdf.format(new Date(01, 02, 05,timePicker.getCurrentHour(),timePicker.getCurrentMinute()));
					// set time in edit text
					editText.setText(date);
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// cancel time picker
				}
			});
			builder.create();
			// show time picker dialog
			builder.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
