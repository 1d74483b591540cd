/*
 * Holds a task's display name and the asset file name of its icon.
 */
package com.cyvavia.system;

public class Task {

	public String name;
	public String resourceId;

	public Task() {

	}

	public Task(String title,String resource_id) {
		this.name = title;
		this.resourceId=resource_id;
	}

	@Override
	public String toString() {
		return name;
	}
}
