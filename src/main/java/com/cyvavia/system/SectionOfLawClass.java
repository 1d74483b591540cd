/*
 * Holds a name and value pair with an ID that neither constructor sets.
 */
package com.cyvavia.system;

public class SectionOfLawClass {

	public int ID;
	String Name = "";
	String Value = "";
	
	SectionOfLawClass()
	{
		
	}
	
	public SectionOfLawClass(String name,String value)
	{
		Name = name;
		Value = value;
	}
}
