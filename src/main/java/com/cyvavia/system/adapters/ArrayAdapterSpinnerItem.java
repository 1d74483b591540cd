/*
 * Spinner adapter over SpinnerItem objects that lets the base ArrayAdapter inflate or recycle each
 * row, then overwrites the row's text with the item's name and sets its colors. Both the closed
 * view and the drop-down rows cast the result to TextView, so the resource id passed in must name
 * a layout whose root is a TextView.
 */
package com.cyvavia.system.adapters;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ArrayAdapterSpinnerItem extends ArrayAdapter<SpinnerItem> {
	
	private Context context;
	private int colorText = 0;
	private int colorBackground = 0;
	
	public ArrayAdapterSpinnerItem(Context context, int textViewResourceId,
			ArrayList<SpinnerItem> objects, boolean bIsOdd) {
		super(context, textViewResourceId, objects);
		this.context = context;
	}
	public ArrayAdapterSpinnerItem(Context context, int textViewResourceId,
			SpinnerItem[] objects, boolean bIsOdd) {
		super(context, textViewResourceId, objects);
		this.context = context;
	}
	public void changeBackground(boolean bIsOdd) {
	}
	@Override
	public TextView getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		// The base call returns a recycled or newly inflated row; a layout whose root is not a
		// TextView makes this cast throw ClassCastException.
		TextView view = (TextView) super.getDropDownView(position, cnvtView, prnt);
		if (view != null) {
			// colorBackground holds 0 here, and 0 as an ARGB color int is fully transparent.
			view.setBackgroundColor(colorBackground);
			view.setTextColor(context.getResources().getColor(android.R.color.black));
			SpinnerItem el = getItem(position);
			// Text comes from getItem_name instead of the base adapter's toString-based text.
			view.setText(el.getItem_name());
		}
		return view;
	}
	
	@Override
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		View view = super.getView(pos, cnvtView, prnt);
		if (view != null) {
			TextView textView = (TextView) view;
			textView.setTextColor(colorText);
			textView.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			SpinnerItem el = getItem(pos);
			textView.setText(el.getItem_name());
			// This call runs after the colorText call above, so the row ends up with black text.
			textView.setTextColor(context.getResources().getColor(android.R.color.black));
		}
		return view;
	}
}
