/*
 * Name-value pair. The no-argument constructor sets both to empty and, like Name and Value, is
 * package-visible.
 */
package com.cyvavia.system.models;

public class SectionOfLawClass {

	 public int ID;
	 String Name;
	 String Value;
	 
	 SectionOfLawClass()
	 {
		 Name = "";
		 Value = "";
	 }
	 
	 public SectionOfLawClass( String name, String value)
	 {
		 Name = name;
		 Value = value;
	 }
	 
	 
}
