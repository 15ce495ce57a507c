/*
 * Backs a spinner over a fixed String array. The collapsed view always shows the label
 * "Categories" in a custom asset font, whatever is selected. The drop-down rows use the platform
 * spinner drop-down layout. Count, item and id all come straight from the array, and the id equals
 * the position.
 */
package com.obrolix.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CategoryAdapter extends ArrayAdapter{

	private Context context;
	private int resource;
	private String[] items;

	public CategoryAdapter(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		resource = textViewResourceId;
		items = objects;

		this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	public String getStringAt(int position)
	{
		// Throws ArrayIndexOutOfBoundsException for any position outside 0 to length-1.
		return items[position];
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int pos) {
		return getStringAt(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textview = null;

		// Only a freshly inflated view gets the label and font; a recycled convertView is returned
		// unchanged. The resource must inflate to a TextView root, or the cast throws
		// ClassCastException.
		if (convertView == null)
		{
			Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/AvantGardeBook.TTF");
			convertView = View.inflate(context, resource, null);
			textview = (TextView) convertView;
			textview.setText("Categories");
			textview.setTypeface(font);
		}

		return convertView;
	}
}
