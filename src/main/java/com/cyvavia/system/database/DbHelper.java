/*
 * SQLiteOpenHelper for the crime activities database that builds the create and drop statements
 * for the CrimeActivities and Catagories tables once, in a static block, from DbAdapter's column
 * constants. A new database gets both tables from onCreate. On an upgrade, onUpgrade drops both
 * tables and recreates them, so stored rows are discarded.
 */
package com.cyvavia.system.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	  public static final String DB_NAME = "crimectivities.db"; 
	  /**
	   * Raising this number makes the next database open run onUpgrade on existing installs, which
	   * erases the data in both tables.
	   */
	  public static final int DB_VERSION = 13; 
	  
	  private static final String SQL_CREATE; 
	  private static final String CREATE_Catagories_Table; 

	  private static final String SQL_DROP; 
	  private static final String DROP_Catagories; 
	  
	  static {

	    // One builder is reused for all four statements, so setLength(0) must run before each new
	    // statement or its text would be appended to the previous one.
	    final StringBuilder builder = new StringBuilder();

	    // The columns created here must include every name in DbAdapter.PROJECTION_ALL, since
	    // queries select all of them by name.
	    builder.append("CREATE TABLE ")
	        .append(DbAdapter.TABLE_NAME).append(" (")
	        .append(DbAdapter.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
	        .append(DbAdapter.Comments).append(" VARCHAR, ")
	        .append(DbAdapter.Date).append(" VARCHAR, ")
	        .append(DbAdapter.BeforePicture).append(" BLOB, ")
	        .append(DbAdapter.TaskName).append(" VARCHAR, ")
	        .append(DbAdapter.SubTaskName).append(" VARCHAR, ")
	        .append(DbAdapter.SectionLaw).append(" VARCHAR, ")
	        .append(DbAdapter.MoreSectionLaw).append(" VARCHAR, ")
	        .append(DbAdapter.activityName).append(" VARCHAR, ")
	        .append(DbAdapter.PoliceStationName).append(" VARCHAR, ")
	        .append(DbAdapter.FIRNumber).append(" VARCHAR, ")
	        .append(DbAdapter.userDate).append(" VARCHAR, ")
	        .append(DbAdapter.Time).append(" VARCHAR, ")
	        .append(DbAdapter.Type).append(" VARCHAR, ")
	        .append(DbAdapter.Location).append(" VARCHAR, ")
	        .append(DbAdapter.reportingDate).append(" VARCHAR, ")
	        .append(DbAdapter.reportingTime).append(" VARCHAR,")
	        .append(DbAdapter.reportingPlace).append(" VARCHAR")
	     	        
	        .append(");");

	    SQL_CREATE = builder.toString();

	    builder.setLength(0);
	    // Type is declared VARCHAR here as well, so callers of DbAdapter pass an int that is
	    // written into the SQL text and compared against this column.
	    builder.append("CREATE TABLE ")
        .append(DbAdapter.TABLE_Catagories).append(" (")
        .append(DbAdapter.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
        .append(DbAdapter.CatagoriesString).append(" VARCHAR, ")
	    
        .append(DbAdapter.Type).append(" VARCHAR")
	     	        
        .append(");");

	    CREATE_Catagories_Table = builder.toString();
	    
	    builder.setLength(0);
	    builder.append("DROP TABLE IF EXISTS ")
	        .append(DbAdapter.TABLE_NAME).append(";");

	    SQL_DROP = builder.toString();
	    
	    builder.setLength(0);
	    builder.append("DROP TABLE IF EXISTS ")
    .append(DbAdapter.TABLE_Catagories).append(";");

    DROP_Catagories = builder.toString();
	  }

	  public DbHelper(Context c) {
	    super(c, DB_NAME, null, DB_VERSION);
	  }

	  @Override
	  public void onCreate(SQLiteDatabase db) {
	    db.execSQL(SQL_CREATE);
		db.execSQL(CREATE_Catagories_Table);

	  }

	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    // IF EXISTS lets the upgrade succeed even when a table is absent, and onCreate then
	    // rebuilds both tables from scratch.
	    db.execSQL(SQL_DROP);
		db.execSQL(DROP_Catagories);

	    onCreate(db);
	  }

	}
