package com.cyvavia.system.models;

/**
 * A law name with its checked state in a law list.
 */
public class SectionOfLaw {

	private String name;
	private boolean selected;

	public SectionOfLaw(String name) {
		this.name = name;
	}

	public SectionOfLaw(String name, boolean selected) {
		this.name = name;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
