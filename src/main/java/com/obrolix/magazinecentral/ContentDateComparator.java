/*
 * Orders Content objects by published date, newest first, for Collections.sort in
 * ContentDatabase.getAllContents; compare casts both arguments to Content before comparing.
 */
package com.obrolix.magazinecentral;

import com.obrolix.Objects.Content;

import java.util.Comparator;

class ContentDateComparator implements Comparator{

	final ContentDatabase database;
	ContentDateComparator(ContentDatabase database)
	{
		this.database=database;
	}
	// Newest published content first
	public int compareByPublishedDate(Content o1,  Content o2) 
	{ 
		// o2 is compared to o1, so a later date sorts before an earlier one.
		return o2.getPublishedOnDate().compareTo(o1.getPublishedOnDate());
	}	
	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByPublishedDate((Content) o1, (Content) o2);
	}
}
