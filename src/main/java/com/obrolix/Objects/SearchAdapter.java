/*
 * Shows product-name strings in TextView rows with a custom font and filters them by
 * case-insensitive substring. The full list lives in objects and the shown subset in filteredList;
 * getCount, getItem and getView all read filteredList, and on a match the filter also refills the
 * base ArrayAdapter's own list. setDataArray reloads both lists from GlobalContent.
 */
package com.obrolix.Objects;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchAdapter extends ArrayAdapter<String>
{
	private int textViewResourceId;
	private Context context;
	ArrayList<String> objects, filteredList;
	Typeface font;
	
	public SearchAdapter(Context context, int textViewResourceId, ArrayList<String> objects) 
	{
		// The base ArrayAdapter starts with an empty list; filteredList starts as a copy of
		// objects, so every name shows before any filtering.
		super(context, textViewResourceId);
		font = Typeface.createFromAsset(context.getAssets(), "fonts/AvantGardeBook.TTF");
		this.context = context;
        this.textViewResourceId = textViewResourceId;
        this.objects = objects;
        this.filteredList = new ArrayList<String>(objects);
    }
	
	@Override
	public int getCount() 
	{
		return filteredList.size();
	}

    @Override
    public Filter getFilter() 
    {
        // Android runs performFiltering on a worker thread and publishResults on the UI thread.
        // The matches are gathered in a new list on the worker thread; filteredList takes it on the
        // UI thread.
        return new Filter()
        {
            @Override
            public CharSequence convertResultToString(Object resultValue) 
            {
                return resultValue.toString();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
            	// A null constraint returns null, and publishResults then leaves filteredList as
            	// it was and invalidates the list.
            	if(constraint != null)
            	{
	                ArrayList<String> matches = new ArrayList<String>();
	                
	                for(String product : objects)
	                {
	                    // Both sides are lower-cased, so "mag" keeps "Car Magazine" and "MAGNET"
	                    // but not "Gamer"; every entry in objects must be non-null.
	                    if(product.toLowerCase().contains(constraint.toString().toLowerCase()))
	                    {
	                    	matches.add(product);
	                    }
	                }
	                
	                FilterResults filterResults = null;
                    try
                    {
                    	filterResults = new FilterResults();
                    	filterResults.values = matches;
                        filterResults.count = matches.size();
                    }
                    catch(Exception e)
                    {
                    	e.printStackTrace();
                    }
                    
                    return filterResults;
            	}
            	else
            	{
            		return null;
            	}
	        }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
            	// Any non-null result, even an empty one, replaces filteredList, so zero matches
            	// leave getCount at 0.
            	if(results != null)
            		filteredList = (ArrayList<String>)results.values;
            	if(results != null && results.count > 0)
            	{
			        @SuppressWarnings("unchecked")
					ArrayList <String> filtered = (ArrayList<String>)results.values;
			        // With at least one match, the base adapter's own list is replaced by the
			        // matches as well.
			        SearchAdapter.this.clear();
			        for (String s : filtered)
			        {
			        	SearchAdapter.this.add(s);
			        }
			        SearchAdapter.this.notifyDataSetChanged();
            	}
            	else
            	{
            		notifyDataSetInvalidated();
            	}
            }
        };
    }

	@Override
	public String getItem(int index)
	{
		return filteredList.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		TextView view;

		if (convertView == null) 
		{
			// A new row is inflated only when no recycled view is passed in; the layout's root
			// must be a TextView for the cast to work.
			view = (TextView) View.inflate(context, textViewResourceId, null);
		} 
		else 
		{
			view = (TextView) convertView;
		}

		view.setText(filteredList.get(position).toString());
		view.setTypeface(font);
		    
		return view;
	}
	
	/**
	 * Clears the old lists in place before replacing them, which also empties the list the
	 * constructor received.
	 */
	public void setDataArray()
	{
		if(objects != null)
		{
			objects.clear();
			objects = null;
		}
		if(filteredList != null)
		{
			filteredList.clear();
			filteredList = null;
		}
		
		// objects keeps the returned list itself, while filteredList gets its own copy, so
		// filtering never changes objects.
		objects = GlobalContent.getInstance().getProductNames();
		filteredList = new ArrayList<String>(objects);
	}
}
