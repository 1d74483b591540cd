/*
 * Plain data holder for one row of the activities table. DbAdapter copies each field into its
 * column on insert and fills them back from a cursor on select, and ID stays -1 until a row is
 * read back.
 */
package com.cyvavia.system;

public class CrimeActivityClass {
	
	public	byte[] BeforePicture = null;
	public	String Date = "";
	public	String Location = "";
	public	int ID = -1;
	public	String Comments = "";
	public	String activityName = "";
	public	String TaskName = "";
	public	String SubTaskName = "";
	public	String MoreSectionLaw = "";
	public	String SectionLaw = "";
	public	String ActivityID = "";
	public	String PoliceStationName = "";
	public	String FIRNumber = "";
	public	String userDate = "";
	public  String Time = "";
	public  String Type = "";
	public  String reportingDate = "";
	public  String reportingTime = "";

	CrimeActivityClass() {
	}
}
