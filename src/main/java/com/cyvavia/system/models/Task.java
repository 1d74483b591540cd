/*
 * Pairs a name with a resource path string; toString returns only the name, so printing a Task
 * shows just that.
 */
package com.cyvavia.system.models;

public class Task {

	 public String name;
	 public String resourceId;
	 
	 public Task() {
		 
	 }
	 
	 public Task(String name, String  resourceFilePath) {
		this.name = name;
		this.resourceId = resourceFilePath;
	}
	 
	 @Override
	public String toString() {
		return name;
	}
	
}
