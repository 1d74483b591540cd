/*
 * Click listener that opens a date-picker dialog seeded from an EditText and writes the picked
 * date back into it. showDateDialog parses the current text, or takes the current date when the
 * text is empty, then builds the dialog. The OK handler reads the picker kept in a field and
 * formats its date with the same pattern.
 */
package com.cyvavia.system.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShowDateDialogEdittext implements View.OnClickListener{

	/**
	 * The same pattern both parses the existing text and formats the chosen date, so text written
	 * by OK parses again on the next click.
	 */
	private final String FORMAT_DATE = "dd-MM-yyyy";
	private Context context = null;
	private EditText editText = null;
	private DatePicker datePicker = null;
	
	
	
	public ShowDateDialogEdittext(Context context,EditText editText) {
		super();
		this.editText = editText;
		this.context = context;
	}



	@Override
	public void onClick(View v) {

		showDateDialog();
	}
	
    private void showDateDialog(){
        
    	try
    	{
	    	String previousDate = editText.getText().toString();
	    	Date date;
	    	// Text that does not match the pattern throws ParseException; the catch below prints
	    	// it, and no dialog appears.
	    	if (previousDate.length() > 0)
	    		date = new SimpleDateFormat(FORMAT_DATE,Locale.ENGLISH).parse(previousDate);
	    	else // creates a new Date() from current date/time
	    		date = new Date();
	        
	    	// getYear counts from 1900, while getMonth is 0-based like DatePicker's month, so only
	    	// the year is shifted.
	    	int year = date.getYear()+1900;
	    	int month = date.getMonth();
	    	int day = date.getDate();
	    	datePicker = new DatePicker(context);
	    	datePicker.updateDate(year,month,day);
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	builder.setTitle("Reporting Date");
	    	builder.setView(datePicker);
	    	
	    	
	    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {          
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
		        	
	    			SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE,Locale.ENGLISH);
					// The Date constructor adds 1900 to its year argument, so 1900 is subtracted
					// here; the month stays 0-based.
					String formattedDate = sdf.format( new Date(datePicker.getYear()-1900, datePicker.getMonth(),datePicker.getDayOfMonth()));

	    			editText.setText(formattedDate);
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
