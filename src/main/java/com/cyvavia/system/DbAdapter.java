/*
 * Wraps the SQLite database built by DbHelper with insert, query and delete calls for two tables,
 * crime activity records and category strings. A caller builds it with a Context, must call open()
 * before any other method because mDb is only set there, and calls close() when done. Inserts turn
 * a CrimeActivityClass or a category string into ContentValues keyed by the column-name constants,
 * and selects walk a cursor and copy the columns back. Every select and both bulk deletes filter
 * on the Type column, while DeleteActivity removes one row by ID.
 */
package com.cyvavia.system;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DbAdapter {

	//General
    public static final String 	ID = "_id";
    
       
    //table
    public static final String 	TABLE_NAME = "CrimeActivities";
    /**
     * Second table, holding a category string and a Type value per row; it reuses the ID and Type
     * column names of the activities table.
     */
    public static final String 	TABLE_Catagories = "Catagories";
    //columnNames
    public static final String 	BeforePicture 	= "BeforePicture";
    public static final String 	Location 		= "Location";
    public static final String 	Comments 		= "Comments";
    public static final String 	Date 			= "Date";
    public static final String 	activityName 	= "activityName";
    public static final String 	TaskName 		= "TaskName";
    public static final String 	SubTaskName 	= "SubTaskName";
    public static final String 	SectionLaw 		= "SectionLaw";
    public static final String 	MoreSectionLaw 	= "MoreSectionLaw";
    public static final String 	PoliceStationName 	= "PoliceStationName";
    public static final String 	FIRNumber 	= "FIRNumber";
    public static final String 	userDate 	= "userDate";
    public static final String 	Time 		= "Time";
    public static final String 	Type 		= "Type";
    /**
     * These two constants differ in case from their Java names, but SQLite column names are
     * case-insensitive, so queries still match the created columns.
     */
    public static final String 	reportingDate 		= "ReportingDate";
    public static final String 	reportingTime 		= "ReportingTime";
    
    
    
    //Table Catagories
    public static final String CatagoriesString = "CatagoriesString";
    
    
    // Query columns
    public static final String[] PROJECTION_ALL = {ID, BeforePicture, Location, Comments, Date, TaskName, SubTaskName, SectionLaw, MoreSectionLaw, activityName, PoliceStationName, FIRNumber, userDate, Time,Type,reportingDate,reportingTime };


    //Query Columns for Catagories
    public static final String[] PROJECTION_Catagories = {ID, CatagoriesString, Type};
    
    // Context and Database
    private Context 		mContext;
    /**
     * Set only by open(); until then it is null and every insert, query and delete throws a
     * NullPointerException.
     */
    private SQLiteDatabase 	mDb;
    /**
     * Owns the connection; close() releases it through the helper, so mDb must not be used after
     * close().
     */
    private DbHelper 	mDbHelper;

    /**
     * Only stores the Context; no database is touched until open().
     */
    public DbAdapter(Context c) {
        mContext = c;
    }
    /**
     * getWritableDatabase creates the file and runs DbHelper.onCreate on first use, or
     * DbHelper.onUpgrade when the stored version is lower than DB_VERSION. Returning this allows
     * new DbAdapter(c).open() in one expression.
     */
    public DbAdapter open() throws SQLException {
        mDbHelper = new DbHelper(mContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }
    
    /**
     * Returns the new row id, or -1 if the insert fails. The argument's ID field is not written,
     * so the row always gets an autoincremented id.
     */
    public long InsertActivity(CrimeActivityClass Activity) {
    	return mDb.insert(TABLE_NAME, null, createContentValues(Activity));
    }
    
    /**
     * Returns the new row id or -1 on failure. Nothing prevents several rows with the same type,
     * and SelectCatagories then returns only the last one its cursor yields.
     */
    public long InsertCatagories(String Catagories, String type) {
    	return mDb.insert(TABLE_Catagories, null, createCatagoriesValues(Catagories,type));
    }
    
    
    /**
     * Maps every field except ID to its column; a null BeforePicture is stored as NULL.
     */
    private ContentValues createContentValues(CrimeActivityClass Activity) {
        ContentValues cv = new ContentValues();
        
        cv.put(BeforePicture, Activity.BeforePicture);
        cv.put(Location, Activity.Location);
        cv.put(Comments, Activity.Comments);
        cv.put(Date, Activity.Date);
        cv.put(TaskName,Activity.TaskName);
        cv.put(SubTaskName,Activity.SubTaskName);
        cv.put(SectionLaw,Activity.SectionLaw);
        cv.put(MoreSectionLaw,Activity.MoreSectionLaw);
        cv.put(activityName,Activity.activityName);
        cv.put(PoliceStationName,Activity.PoliceStationName);
        cv.put(FIRNumber,Activity.FIRNumber);
        cv.put(userDate,Activity.userDate);
        cv.put(Time,Activity.Time);
        cv.put(Type,Activity.Type);
        cv.put(reportingDate,Activity.reportingDate);
        cv.put(reportingTime,Activity.reportingTime);
        return cv;
    }

    
    /**
     * Builds the two-column row for the categories table; ID is left to autoincrement.
     */
    private ContentValues createCatagoriesValues(String Catagories, String type) {
    	ContentValues cv = new ContentValues();
        cv.put(CatagoriesString, Catagories);
        cv.put(Type, type);
        return cv;
   }
    
	//select All
	public ArrayList<CrimeActivityClass> SelectAllActivities (int type){
		// Collects every activity whose Type matches, newest Date first, into a new list.
		ArrayList<CrimeActivityClass> ActivityList = new ArrayList<CrimeActivityClass>();
		// type is an int concatenated into the SQL, so the clause is e.g. "Type = 0" and no caller
		// text reaches it.
		String WhereClause = Type+ " = "+type;
		// Date is a VARCHAR column, so DESC orders the strings lexically; this matches time order
		// only if stored dates sort that way as text.
		Cursor queryCursor = mDb.query(TABLE_NAME, PROJECTION_ALL, WhereClause, null, null, null, "Date DESC");
		// With no matching rows the loop never runs and an empty list is returned; null is
		// returned only if the cursor itself is null.
		if (queryCursor != null){
			while(queryCursor.moveToNext()){
				CrimeActivityClass Activity = new CrimeActivityClass();
				// getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
				// absent from the cursor.
				Activity.ID	=(queryCursor.getInt(queryCursor.getColumnIndexOrThrow(ID)));
				Activity.BeforePicture	=(queryCursor.getBlob(queryCursor.getColumnIndexOrThrow(BeforePicture)));
				Activity.Location	=(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Location)));
				Activity.Comments	=(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Comments)));
				Activity.Date	=(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Date)));
				Activity.TaskName =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(TaskName)));
				Activity.SubTaskName =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(SubTaskName)));
				Activity.SectionLaw =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(SectionLaw)));
				Activity.MoreSectionLaw =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(MoreSectionLaw)));
				Activity.activityName =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(activityName)));
				Activity.PoliceStationName =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(PoliceStationName)));
				Activity.FIRNumber =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(FIRNumber)));
				Activity.userDate =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(userDate)));
				Activity.Time =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Time)));
				// Type comes back as the stored text, e.g. "1", even though the filter was built
				// from an int.
				Activity.Type =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Type)));
				Activity.reportingDate =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(reportingDate)));
				Activity.reportingTime =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(reportingTime)));
				ActivityList.add(Activity);
			}
			// The cursor is closed before returning so it does not hold database resources.
			queryCursor.close();
			return ActivityList;
		}
		return null;
	}

	//select one
	public CrimeActivityClass SelectActivity (String ActivityType){
		// Stays null when no row matches; if several rows match, each loop pass overwrites it and
		// the last row the cursor yields is returned.
		CrimeActivityClass Activity =null;
		// Only rows with Type 1 are searched, and the task name is bound as a ? argument so it is
		// matched literally. Example: "Theft" gives Type = 1 AND TaskName = ? with args {"Theft"}.
		String WhereClause = Type+ " = "+1+ " AND "+TaskName+" = ?";
		// String.valueOf turns a null ActivityType into the text "null", which is then searched
		// for as a task name.
		Cursor queryCursor = mDb.query(TABLE_NAME, PROJECTION_ALL, WhereClause, new String[]{String.valueOf(ActivityType)}, null, null, null);
		if (queryCursor != null){
			while(queryCursor.moveToNext()){
				Activity = new CrimeActivityClass();
				Activity.ID	=(queryCursor.getInt(queryCursor.getColumnIndexOrThrow(ID)));
				Activity.BeforePicture	=(queryCursor.getBlob(queryCursor.getColumnIndexOrThrow(BeforePicture)));
				Activity.Location	=(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Location)));
				Activity.Comments	=(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Comments)));
				Activity.Date	=(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Date)));
				Activity.TaskName =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(TaskName)));
				Activity.SubTaskName =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(SubTaskName)));
				Activity.SectionLaw =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(SectionLaw)));
				Activity.MoreSectionLaw =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(MoreSectionLaw)));
				Activity.activityName =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(activityName)));
				Activity.PoliceStationName =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(PoliceStationName)));
				Activity.FIRNumber =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(FIRNumber)));
				Activity.userDate =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(userDate)));
				Activity.Time =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Time)));
				Activity.Type =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(Type)));
				Activity.reportingDate =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(reportingDate)));
				Activity.reportingTime =(queryCursor.getString(queryCursor.getColumnIndexOrThrow(reportingTime)));
			}
			queryCursor.close();
			return Activity;
		}
		return null;
	}
	

	//select Catagories
		public String SelectCatagories (int type){
			// Starts empty, so a type with no rows returns "" rather than null; with several rows
			// each pass overwrites it and the last one read wins.
			String Catagories ="";
			String WhereClause = Type+ " = "+type;
			// No ordering is given, so "last" means whichever row the database returns last.
			Cursor queryCursor = mDb.query(TABLE_Catagories, PROJECTION_Catagories, WhereClause, null, null, null, null);
			if (queryCursor != null){
				while(queryCursor.moveToNext()){
					Catagories = queryCursor.getString(queryCursor.getColumnIndexOrThrow(CatagoriesString));
				}
				queryCursor.close();
				return Catagories;
			}
			return null;
		}
		
	//delete
	public void DeleteActivity(int id){
    	// ID is the primary key, so at most one row is removed. A missing id removes nothing, and
    	// the deleted count is discarded.
    	String where = ID+ " = "+id;
    	mDb.delete(TABLE_NAME, where, null);
    }
	
	//Delete Catagories
	public void DeleteCatagories(int type) {
		// Removes every category row with this type, not just one.
		String where = Type+ " = "+type;
    	mDb.delete(TABLE_Catagories, where, null);
    }
	
	//DeleteAllSavedActivity
	public void DeleteAllSavedActivity(int typeid){
    	// Removes every activity in the Type group, which is the same grouping SelectAllActivities
    	// reads.
    	String where = Type+" = "+typeid;
    	mDb.delete(TABLE_NAME, where, null);
    }
	
}
