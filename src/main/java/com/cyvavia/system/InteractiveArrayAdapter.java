/*
 * Shows a list of SectionOfLaw items as rows with a label and a checkbox, filters the rows by
 * text, and reports the checked names. Two lists are kept: allModelItemsArray holds every item,
 * and it is what the filter searches and getSelectedItems reads; filteredModelItemsArray holds the
 * rows currently shown. Both lists hold the same objects. Checking a box writes into the item
 * tagged on it, so a selection survives later filtering.
 */
package com.cyvavia.system;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cyvavia.system.models.SectionOfLaw;

import java.util.ArrayList;
import java.util.List;

public class InteractiveArrayAdapter extends ArrayAdapter<SectionOfLaw> implements Filterable
{

	/**
	 * A separate copy of the constructor's list, so the clear() and add() calls in publishResults,
	 * which act on the base adapter's list, never change it.
	 */
	public List<SectionOfLaw> allModelItemsArray = null;
	/**
	 * The rows getView reads by position; publishResults replaces it with each filter result.
	 */
	private List<SectionOfLaw> filteredModelItemsArray = null;
	private Activity context = null;
	LayoutInflater inflator = null;
	private ModelFilter filter = null;

	public InteractiveArrayAdapter(Activity context, List<SectionOfLaw> list) {
		super(context, R.layout.rowbuttonlayout, list);
		this.context = context;
		this.allModelItemsArray = new ArrayList<SectionOfLaw>();
		this.allModelItemsArray.addAll(list);

		this.filteredModelItemsArray = new ArrayList<SectionOfLaw>();
		this.filteredModelItemsArray.addAll(this.allModelItemsArray);
		
		inflator = context.getLayoutInflater();
		// Creates the ModelFilter at construction; later getFilter calls return this same
		// instance.
		getFilter();
	}


	//this is the filter
	@Override
	public Filter getFilter() {
		// Built once and reused, so every filter request goes through one ModelFilter.
		if (filter == null) {
			filter = new ModelFilter();
		}
		return filter;
	}

	static class ViewHolder {
		protected TextView text;
		protected CheckBox checkbox;
	}


	//builds the row view, using the viewholder
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// A row is inflated only when no recycled view is passed in. The listener is attached once
		// per inflated view and reads whichever item is currently in the checkbox tag, so
		// recycling only needs to retag it.
		if (convertView == null) {
			inflator = context.getLayoutInflater();

			view = inflator.inflate(R.layout.rowbuttonlayout, null);
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.text = (TextView) view.findViewById(R.id.label);
			viewHolder.checkbox = (CheckBox) view.findViewById(R.id.check);
			viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					SectionOfLaw element = (SectionOfLaw) viewHolder.checkbox.getTag();
					element.setSelected(buttonView.isChecked());
				}
			});
			view.setTag(viewHolder);
			viewHolder.checkbox.setTag(this.filteredModelItemsArray.get(position));
		} else {
			view = convertView;
			((ViewHolder) view.getTag()).checkbox.setTag(this.filteredModelItemsArray.get(position));
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.text.setText(this.filteredModelItemsArray.get(position).getName());
		// Runs after the tag was updated, so if setChecked fires the listener, the listener writes
		// to this row's item and not to the item the recycled view showed before.
		holder.checkbox.setChecked(this.filteredModelItemsArray.get(position).isSelected());
		return view;
	}

	
	//the filtering is here
	private class ModelFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Lower-casing both the constraint and each name makes matching case-insensitive.
			if (constraint != null)
				constraint = constraint.toString().toLowerCase();

			FilterResults result = new FilterResults();

			// A null or empty constraint shows every item. Example: "sec" keeps names containing
			// "Sec", "SEC" or "sec".
			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<SectionOfLaw> filteredItems = new ArrayList<SectionOfLaw>();
				for (int i = 0, l = allModelItemsArray.size(); i < l; i++) {
					SectionOfLaw m = allModelItemsArray.get(i);
					if (m.getName().toLowerCase().contains(constraint))
						filteredItems.add(m);
				}
				result.count = filteredItems.size();

				result.values = filteredItems;
			} 
			else {
				synchronized(this) {
					// values is the allModelItemsArray object itself, so after publishing, both
					// fields refer to one list.
					result.values = allModelItemsArray;
					result.count = allModelItemsArray.size();
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Replaces the shown rows, then refills the base adapter's items so its count equals
			// the filtered size.
			filteredModelItemsArray = (ArrayList<SectionOfLaw>)results.values;
			notifyDataSetChanged();
			clear();

			for(int i = 0, l = filteredModelItemsArray.size(); i < l; i++) {
				add(filteredModelItemsArray.get(i));
			}
			// Invalidating makes the list view rebuild its rows from the refilled data.
			notifyDataSetInvalidated();
		}
	}


	

	
	
	
	//get the SelectedItems
	public String getSelectedItems()
	{
		// Joins, with commas, the names of every checked item in allModelItemsArray, including
		// items the filter currently hides. Example: A and C checked gives "A,C"; nothing checked
		// gives "".
		StringBuilder SelectedItems= new StringBuilder();
		for(int i=0; i <  this.allModelItemsArray.size(); i++)
		{
			if( this.allModelItemsArray.get(i).isSelected())
			{
				SelectedItems.append( this.allModelItemsArray.get(i).getName()+",");
			}
		}
		if( SelectedItems.length() > 0 )
		{
			// Drops the trailing comma left by the last append.
			SelectedItems = new StringBuilder(SelectedItems.substring(0, SelectedItems.length()-1));
		}
		return SelectedItems.toString();
	}
}
