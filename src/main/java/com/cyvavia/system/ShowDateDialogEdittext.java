package com.cyvavia.system;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings({ "deprecation"})
public class ShowDateDialogEdittext implements View.OnClickListener {

	private final String FORMAT_DATE = "dd-MM-yyyy";
	private Context context = null;
	private EditText editText = null;
	private DatePicker datePicker = null;

	public ShowDateDialogEdittext(Context context, EditText editText) {
		this.editText = editText;
		this.context = context;
	}

	public void onClick(View v) {
		showDateDialog();
		
	}

	private void showDateDialog() {
		try {
			Date date = null;
			// get previous date from edit text
			 String previousDate = editText.getText().toString();
			 // Empty text seeds today's date. Text that does not parse throws, and the catch below
			 // means no dialog is shown.
			 if (previousDate.length() > 0) 
				date = (new SimpleDateFormat(FORMAT_DATE, Locale.ENGLISH)).parse(previousDate);
			else
				date = new Date();
			// set previous date to show in date picker
			int year = date.getYear() + 1900;
			// Date.getYear() counts from 1900, and getMonth() is 0-based like DatePicker's month.
			// For example, "05-03-2024" gives year 124, so 2024, and month 2.
			int month = date.getMonth();
			int dayOfMonth = date.getDate();
			datePicker = new DatePicker(context);
			datePicker.updateDate(year, month, dayOfMonth);
			// prepare dialog object from alert dialog builder
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// set properties in builder
			builder.setTitle("Reporting Date");
			builder.setView(datePicker);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// get date from date picker
					SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE, Locale.ENGLISH);
					// This reverses the mapping: subtract 1900 from the year and pass the 0-based
					// month through unchanged.
					@SuppressWarnings("deprecation")
					String date = sdf.format(new Date(datePicker.getYear() - 1900,
					datePicker.getMonth(), datePicker.getDayOfMonth()));
					// set date in edit text
					editText.setText(date);
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// cancel date picker
				}
			});
			builder.create();
			// show date picker dialog
			builder.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
