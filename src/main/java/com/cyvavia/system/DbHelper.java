/*
 * Creates and versions the SQLite file used by DbAdapter, building the activities and categories
 * tables from DbAdapter's column-name constants. When the stored version is older, it drops both
 * tables and recreates them, so all saved rows are lost.
 */
package com.cyvavia.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper{
		
		// Database info
		public static final String 	DB_NAME = "crimectivities.db";
	    /**
	     * Raising this makes onUpgrade run on the next open, which wipes both tables.
	     */
	    public static final int 	DB_VERSION = 11;
	    
		// Database creation sql statement
	    private static final String SQL_CREATE =
	    		"CREATE TABLE "+DbAdapter.TABLE_NAME +" (" +
				DbAdapter.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
				DbAdapter.Comments + " VARCHAR, "+
				DbAdapter.Date+ " VARCHAR, "+
				DbAdapter.BeforePicture + " BLOB, " +
				DbAdapter.TaskName + " VARCHAR, "+
				DbAdapter.SubTaskName+ " VARCHAR, "+
				DbAdapter.SectionLaw + " VARCHAR, " +
				DbAdapter.MoreSectionLaw + " VARCHAR, "+
				DbAdapter.activityName+ " VARCHAR, "+
				DbAdapter.PoliceStationName + " VARCHAR, " +
				DbAdapter.FIRNumber + " VARCHAR, "+
				DbAdapter.userDate+ " VARCHAR, "+
				DbAdapter.Time+ " VARCHAR, "+
				DbAdapter.Type+ " VARCHAR, "+
				DbAdapter.Location+ " VARCHAR, "+
				DbAdapter.reportingDate+ " VARCHAR, "+
				DbAdapter.reportingTime+ " VARCHAR"+
				");";
	    
	    
	  //Database table for Catagories
	    private static final String CREATE_Catagories_Table =
	    "CREATE TABLE "+DbAdapter.TABLE_Catagories +" (" +
		DbAdapter.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		DbAdapter.CatagoriesString  + " VARCHAR, "+
		DbAdapter.Type+ " VARCHAR"+
		");";
	    
	    /**
	     * IF EXISTS lets the drop succeed even when the table was never created.
	     */
	    private static final String SQL_DROP = "DROP TABLE IF EXISTS "+DbAdapter.TABLE_NAME+";";
	    private static final String DROP_Catagories = "DROP TABLE IF EXISTS "+DbAdapter.TABLE_Catagories +";";
	    
		 public DbHelper(Context c) {
	        super(c, DB_NAME, null, DB_VERSION);
	    }

		
		@Override
	    public void onCreate(SQLiteDatabase db) {
	        // Both tables are created in the same call, so a fresh file always has both.
	        db.execSQL(SQL_CREATE);
	        db.execSQL(CREATE_Catagories_Table);
	    }
		
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    	
	        // Both drops must run before onCreate, because its CREATE TABLE statements lack IF NOT
	        // EXISTS and fail if a table remains.
	        db.execSQL(SQL_DROP);
	    	db.execSQL(DROP_Catagories);
	        onCreate(db);
	    }
		

}
