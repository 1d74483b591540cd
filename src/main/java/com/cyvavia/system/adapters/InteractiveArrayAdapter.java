/*
 * Checkbox list of SectionOfLaw entries that can be narrowed by a case-insensitive substring match
 * on each entry's name, with each row's checkbox writing its checked state back into the entry it
 * shows. The constructor copies the given list into a master list and a filtered list. ModelFilter
 * reads the master list, and publishResults replaces both the filtered list and the base adapter's
 * own contents. getView reads rows from the filtered list, while getSelectedItems scans the master
 * list, so selections made under any filter are still reported.
 */
package com.cyvavia.system.adapters;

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

import com.cyvavia.system.R;
import com.cyvavia.system.models.SectionOfLaw;

import java.util.ArrayList;
import java.util.List;

public class InteractiveArrayAdapter extends ArrayAdapter<SectionOfLaw> implements
		Filterable {
	public List<SectionOfLaw> allModelItemsArray = null; // Your adapter items for display or use
	                                // whatever data your adapter is using.
	private List<SectionOfLaw> filteredModelItemsArray =null;
	private ModelFilter filter = null;
	private Activity context = null;
	LayoutInflater inflator = null;

	public InteractiveArrayAdapter(Activity context, List<SectionOfLaw> model) {
		super(context, R.layout.rowbuttonlayout, model);
		this.context = context;
		allModelItemsArray = new ArrayList<SectionOfLaw>();
		// Only references are copied, so setSelected calls on elements reached through the
		// filtered list also show in allModelItemsArray.
		allModelItemsArray.addAll(model);
		filteredModelItemsArray = new ArrayList<SectionOfLaw>();
		filteredModelItemsArray.addAll(allModelItemsArray);
		this.inflator = context.getLayoutInflater();
		// Creates the filter at construction so it exists before the first filtering request.
		getFilter();
	}

	// Used for Filtering the Adapter.
	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ModelFilter();
		}
		return filter;
	}

	static class ViewHolder {
		protected TextView text;
		protected CheckBox checkbox;
	}

	private class ModelFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// constraint is a text typed in EditText, or null to reset the filter
			if (constraint != null)
				constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			// Both sides are lowercased before contains, so the constraint "Theft" becomes "theft"
			// and keeps a section named "Vehicle THEFT".
			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<SectionOfLaw> filteredItems = new ArrayList<SectionOfLaw>();

				for (int i = 0, l = allModelItemsArray.size(); i < l; i++) {
					SectionOfLaw m = allModelItemsArray.get(i);
					if (m.getName().toLowerCase().contains(constraint))
						filteredItems.add(m);
				}
				result.count = filteredItems.size();
				result.values = filteredItems;
			} else {
				synchronized (this) {
					// A null or empty constraint returns the master list itself, not a copy, so
					// after publishing, filteredModelItemsArray is that same list.
					result.values = allModelItemsArray;
					result.count = allModelItemsArray.size();
				}
			}

			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Both branches of performFiltering store an ArrayList, so this cast holds as long as
			// allModelItemsArray is an ArrayList.
			filteredModelItemsArray = (ArrayList<SectionOfLaw>) results.values;
			notifyDataSetChanged();
			// clear and add rewrite the list held by the base ArrayAdapter, which is the list
			// given to the constructor, so getCount follows the filtered size while getView
			// indexes filteredModelItemsArray at the same positions.
			clear();
			for (int i = 0, l = filteredModelItemsArray.size(); i < l; i++) {
				add(filteredModelItemsArray.get(i));
		
			}
			notifyDataSetInvalidated();

		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			this.inflator = context.getLayoutInflater();
			view = inflator.inflate(R.layout.rowbuttonlayout, null);
			// Declared final so the anonymous listener can reach the holder's checkbox and read
			// its current tag.
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.text = (TextView) view.findViewById(R.id.label);
			viewHolder.checkbox = (CheckBox) view.findViewById(R.id.check);
			viewHolder.checkbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {

							SectionOfLaw element = (SectionOfLaw) viewHolder.checkbox
									.getTag();
							
							// The element is read from the checkbox tag at the time of the change,
							// so a recycled row updates whichever entry it is bound to now.
							element.setSelected(buttonView.isChecked());
							

						}
					});
			view.setTag(viewHolder);
			// The tag must be set before setChecked below, because setChecked fires the listener,
			// and the listener writes into the tagged element.
			viewHolder.checkbox.setTag(filteredModelItemsArray.get(position));
		} else {
			((ViewHolder) view.getTag()).checkbox
					.setTag(filteredModelItemsArray.get(position));
		}
		ViewHolder holder1 = (ViewHolder) view.getTag();
		holder1.text.setText(filteredModelItemsArray.get(position).getName());
		holder1.checkbox
				.setChecked(filteredModelItemsArray.get(position).isSelected());
		return view;
	}

	public String getSelectedItems(){
		StringBuilder SelectedItems = new StringBuilder();
		
		for (int i=0; i<allModelItemsArray.size();i++)
			if (allModelItemsArray.get(i).isSelected()){

				SelectedItems.append(allModelItemsArray.get(i).getName()+",");
			}
		if (SelectedItems.length()>0)
			return SelectedItems.substring(0, SelectedItems.length()-1);
		return "";
		
	}

}
