/*
 * Wraps a SQLite database opened through DbHelper. It maps CrimeActivityClass objects to rows of
 * the CrimeActivities table and stores category strings in a Catagories table, and both tables are
 * split by a Type column. open must be called before any insert, query or delete, because it
 * creates the helper and the writable handle these methods use; close releases them through the
 * helper. DbHelper builds both table schemas from the column constants declared here, so renaming
 * one changes the schema and every query together.
 */
package com.cyvavia.system.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.system.models.CrimeActivityClass;

import java.util.ArrayList;

public class DbAdapter {
	private DbHelper mDbHelper;
	/**
	 * Writable handle assigned by open; it is null until then.
	 */
	private SQLiteDatabase mDb;
	private Context mContext;
	
	public static final String ID = "_id";
	public static final String BeforePicture = "BeforePicture";
	public static final String Location = "Location";
	public static final String Comments = "Comments";
	public static final String Date = "Date";
	public static final String TaskName = "TaskName";
	public static final String SubTaskName = "SubTaskName";
	public static final String SectionLaw = "SectionLaw";
	public static final String MoreSectionLaw = "MoreSectionLaw";
	public static final String activityName = "activityName";
	public static final String PoliceStationName = "PoliceStationName";
	public static final String FIRNumber= "FIRNumber";
	public static final String userDate= "userDate";
	public static final String Time= "Time";
	public static final String Type= "Type";
	public static final String reportingDate= "ReportingDate";
	public static final String reportingTime= "ReportingTime";
	public static final String reportingPlace= "ReportingPlace";
	
	public static final String TABLE_Catagories = "Catagories";
	public static final String CatagoriesString = "CatagoriesString";
	

	/**
	 * Reads look up each column by name with getColumnIndexOrThrow, so the order of this array
	 * does not matter, but every name must exist in the table or that call throws
	 * IllegalArgumentException.
	 */
	public static final String[] PROJECTION_ALL = new String[] {
								  ID,
								  BeforePicture,
								  Location,
								  Comments,
								  Date,
								  TaskName,
								  SubTaskName,
								  SectionLaw,
								  MoreSectionLaw,
								  activityName,
								  PoliceStationName,
								  FIRNumber,
								  userDate,
								  Time,
								  Type,
								  reportingDate,
								  reportingTime,
								  reportingPlace
	
	};
	public static final String[] PROJECTION_Catagories = new String[] {
		  ID,
		  CatagoriesString,
		  Type
		  
};
	
	public DbAdapter(Context c) {
		  mContext = c;
		}
	/**
	 * getWritableDatabase creates or upgrades the database through DbHelper's onCreate or
	 * onUpgrade when needed, and returning this allows new DbAdapter(c).open() in one expression.
	 */
	public DbAdapter open() throws SQLException {
		  mDbHelper = new DbHelper(mContext);
		  mDb = mDbHelper.getWritableDatabase();
		  return this;
		}

	public void close() {
		   // mDbHelper is only assigned in open, so calling close first throws
		   // NullPointerException; after close, mDb must not be used until open runs again.
		   mDbHelper.close();
	}
	public long InsertActivity(CrimeActivityClass Activity) {
		   // Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does.
		   return mDb.insert(TABLE_NAME, null, createContentValues(Activity));
		}

	public long InsertCatagories(String Catagories,String type) {
		   // The category string and its type go in as one new row, and existing rows of the same
		   // type are left in place.
		   return mDb.insert(TABLE_Catagories, null, createCatagoriesValues(Catagories,type));
		}

		
	
	
	
	/**
	  * Create a contentvalues map
	  */
	  private ContentValues createContentValues(CrimeActivityClass Activity) {
	   // ID is not put, so AUTOINCREMENT assigns it, and every other column in PROJECTION_ALL is
	   // copied from the field of the same name.
	   ContentValues cv = new ContentValues();
	   
	   cv.put(BeforePicture, Activity.BeforePicture);
	   cv.put(Location, Activity.Location);
	   cv.put(Comments, Activity.Comments);
	   cv.put(Date, Activity.Date);
	   cv.put(TaskName, Activity.TaskName);
	   cv.put(SubTaskName, Activity.SubTaskName);
	   cv.put(SectionLaw, Activity.SectionLaw);
	   cv.put(MoreSectionLaw, Activity.MoreSectionLaw);
	   cv.put(activityName, Activity.activityName);
	   cv.put(PoliceStationName, Activity.PoliceStationName);
	   cv.put(FIRNumber, Activity.FIRNumber);
	   cv.put(userDate, Activity.userDate);
	   cv.put(Time, Activity.Time);
	   cv.put(Type, Activity.Type);
	   cv.put(reportingDate, Activity.reportingDate);
	   cv.put(reportingTime, Activity.reportingTime);
	   cv.put(reportingPlace, Activity.reportingPlace);
		return cv;
	}
	
	/**
	  * Create a contentvalues map
	  */
	  private ContentValues createCatagoriesValues(String Catagories,String type) {
	   ContentValues cv = new ContentValues();
	   
	   
	   cv.put(CatagoriesString, Catagories);
	   cv.put(Type, type);
	 
		return cv;
	}

	
	
	public ArrayList<CrimeActivityClass> SelectAllActivities(int type){
		ArrayList<CrimeActivityClass> ActivityList= new ArrayList<CrimeActivityClass>();
		
		
  	  	// The type is concatenated into the selection, so type 2 gives "Type = 2"; rows are sorted
  	  	// by the Date column's stored text in descending order.
  	  	Cursor queryCursor = mDb.query(TABLE_NAME,
                   PROJECTION_ALL, "Type = " +type,
                   null, null, null, Date + " DESC");
  	  	// A query with no matching rows still yields an empty list here; the null return below is
  	  	// reached only when the cursor itself is null.
  	  	if (queryCursor != null) {
  	  		
  	  		while (queryCursor.moveToNext()) {
  	  			CrimeActivityClass Activity = new CrimeActivityClass();
  	  			
  	  		  Activity.ID = queryCursor.getInt(queryCursor
  	  				.getColumnIndexOrThrow(ID));  
  	  		  // The picture column is read as raw bytes, matching the BLOB column declared in
  	  		  // DbHelper.
  	  		  Activity.BeforePicture = queryCursor.getBlob(queryCursor
  	  		  				.getColumnIndexOrThrow(BeforePicture));  
  	  		  Activity.Location = queryCursor.getString(queryCursor
	  	  		  				.getColumnIndexOrThrow(Location));  
  	  		  Activity.Comments = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(Comments));
  	  		  Activity.Date = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(Date));
			  Activity.TaskName = queryCursor.getString(queryCursor
				   .getColumnIndexOrThrow(TaskName));
			  Activity.SubTaskName = queryCursor.getString(queryCursor
						.getColumnIndexOrThrow(SubTaskName));
			  Activity.SectionLaw = queryCursor.getString(queryCursor
				   .getColumnIndexOrThrow(SectionLaw));
			  Activity.MoreSectionLaw = queryCursor.getString(queryCursor
				   .getColumnIndexOrThrow(MoreSectionLaw));
			  Activity.activityName = queryCursor.getString(queryCursor
						.getColumnIndexOrThrow(activityName));
			  Activity.PoliceStationName = queryCursor.getString(queryCursor
				   			.getColumnIndexOrThrow(PoliceStationName));
			  Activity.FIRNumber = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(FIRNumber));
			  Activity.userDate = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(userDate));
			  Activity.Time = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(Time));
			  Activity.Type = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(Type));
			  Activity.reportingDate = queryCursor.getString(queryCursor
						.getColumnIndexOrThrow(reportingDate));
			  Activity.reportingTime = queryCursor.getString(queryCursor
					   			.getColumnIndexOrThrow(reportingTime));
			  Activity.reportingPlace = queryCursor.getString(queryCursor
						.getColumnIndexOrThrow(reportingPlace));
			  
			  ActivityList.add(Activity);
  	  			}
  	  		queryCursor.close();
  	  		return ActivityList;
  	  	}
    
		return null;
	
	
	}
	public CrimeActivityClass SelectActivity(String ActivityType){
		CrimeActivityClass Activity =null;
		
		
  	  	// Only rows whose Type is 1 are searched, and the task name is bound as a selection
  	  	// argument instead of being concatenated.
  	  	Cursor queryCursor = mDb.query(TABLE_NAME,
                   PROJECTION_ALL, "Type = 1 AND TaskName = ?",
                   new String[] { String.valueOf(ActivityType) }, null, null, null);
  	  	if (queryCursor != null) {
  	  		
  	  		// Each matching row replaces Activity, so when several rows match, the last one
  	  		// returned wins, and with no match the method returns null.
  	  		while (queryCursor.moveToNext()) {
  	  			 Activity = new CrimeActivityClass();
  	  			
  	  		  Activity.ID = queryCursor.getInt(queryCursor
  	  				.getColumnIndexOrThrow(ID));  
  	  		  Activity.BeforePicture = queryCursor.getBlob(queryCursor
  	  		  				.getColumnIndexOrThrow(BeforePicture));  
  	  		  Activity.Location = queryCursor.getString(queryCursor
	  	  		  				.getColumnIndexOrThrow(Location));  
  	  		  Activity.Comments = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(Comments));
  	  		  Activity.Date = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(Date));
			  Activity.TaskName = queryCursor.getString(queryCursor
				   .getColumnIndexOrThrow(TaskName));
			  Activity.SubTaskName = queryCursor.getString(queryCursor
						.getColumnIndexOrThrow(SubTaskName));
			  Activity.SectionLaw = queryCursor.getString(queryCursor
				   .getColumnIndexOrThrow(SectionLaw));
			  Activity.MoreSectionLaw = queryCursor.getString(queryCursor
				   .getColumnIndexOrThrow(MoreSectionLaw));
			  Activity.activityName = queryCursor.getString(queryCursor
						.getColumnIndexOrThrow(activityName));
			  Activity.PoliceStationName = queryCursor.getString(queryCursor
				   			.getColumnIndexOrThrow(PoliceStationName));
			  Activity.FIRNumber = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(FIRNumber));
			  Activity.userDate = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(userDate));
			  Activity.Time = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(Time));
			  Activity.Type = queryCursor.getString(queryCursor
					.getColumnIndexOrThrow(Type));
			  Activity.reportingDate = queryCursor.getString(queryCursor
						.getColumnIndexOrThrow(reportingDate));
			  Activity.reportingTime = queryCursor.getString(queryCursor
					   			.getColumnIndexOrThrow(reportingTime));
			  Activity.reportingPlace = queryCursor.getString(queryCursor
						.getColumnIndexOrThrow(reportingPlace));
			  
			  }
  	  			
  	  		queryCursor.close();
  	  		return Activity;
  	  	}
    
		return null;
	
	
	}

	
	public String SelectCatagories(int type){
		
		String Catagories = "";
		
		
  	  	// Like SelectActivity, each row overwrites Catagories, so the last matching row's string
  	  	// is returned, and an empty string comes back when no row has that type.
  	  	Cursor queryCursor = mDb.query(TABLE_Catagories,
                   PROJECTION_Catagories, "Type = " +type,
                   null, null, null, null);
  	  	if (queryCursor != null) {
  	  		
  	  		while (queryCursor.moveToNext()) {
  	  			
  	  		  Catagories = queryCursor.getString(queryCursor
  	  				.getColumnIndexOrThrow(CatagoriesString));  
  	  		
  	  		 
  	  		  
  	  			}
  	  		queryCursor.close();
  	  		return Catagories;
  	  	}
    
		return null;
	
	
	}

	
	public void DeleteActivity(int id){
		// The id is concatenated into the where clause, so id 7 deletes the row matching "_id =
		// 7".
		String where = ID + " = " + id;
		mDb.delete(TABLE_NAME, where, null);
			}
	public void DeleteCatagories(int type){
		// Removes every category row of that type, which lets a caller clear a type before calling
		// InsertCatagories again.
		String where = Type + " = " + type;
		mDb.delete(TABLE_Catagories, where, null);
			}
	public void DeleteAllSavedActivity(int typeid){
		// Deletes every activity row with the given type, not a single row.
		String where = Type + " = " + typeid;
		mDb.delete(TABLE_NAME, where, null);
	}
	/**
	 * The table name is a static compile-time constant, so the methods above and DbHelper can use
	 * it even though it is declared last.
	 */
	public static final String TABLE_NAME = "CrimeActivities";

	
	
}
