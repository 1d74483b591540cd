package com.cyvavia.system.adapters;

/**
 * One spinner entry. toString() gives the name, which is what the spinner's selection is compared
 * and stored by.
 */
public class SpinnerItem {

	private String item_id = "";
	private String item_name = "";

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_name() {
		return item_name;
	}

	@Override
	public String toString() {
		return item_name;
	}
}
