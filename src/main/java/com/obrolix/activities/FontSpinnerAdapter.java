/*
 * Spinner adapter over a fixed String array whose collapsed view shows the entry at its position
 * in a custom asset font. Count, item and id come straight from the array, with the id equal to
 * the position. Drop-down rows use the platform spinner drop-down layout.
 */
package com.obrolix.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FontSpinnerAdapter extends ArrayAdapter{

	private Context context;
	private int resource;
	private String[] items;
	private String firstLabel = null;

	public FontSpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		resource = textViewResourceId;
		items = objects;
		// Reads items[0], so an empty array throws ArrayIndexOutOfBoundsException here.
		firstLabel = items[0];

		this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	public String getStringAt(int position)
	{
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
		if (convertView == null)
		{
			// The font is loaded from assets on each inflation. The resource must inflate to a
			// TextView root, or the cast throws.
			Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/AvantGardeBook.TTF");
			convertView = View.inflate(context, resource, null);
			textview = (TextView) convertView;
			// Since firstLabel equals items[0], both branches show items[position]. Text and font
			// are set only on inflation; a recycled convertView is returned with its earlier text
			// unchanged.
			if (position == 0)
			{
				textview.setText(firstLabel);
			} else
			{
				textview.setText(items[position]);
			}
			textview.setTypeface(font);
		}

		return convertView;
	}
}
