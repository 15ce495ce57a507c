/*
 * Orders Content items newest first by published date, for the sort that ContentXmlHandler runs
 * when a catalog parse ends.
 */
package com.obrolix.activities;

import com.obrolix.Objects.Content;

import java.util.Comparator;

class ContentDateComparator implements Comparator
{
	final ContentXmlHandler parser;

	ContentDateComparator(ContentXmlHandler p)
	{
		parser = p;
	}


	public int compareByPublishedOn(Content o1, Content o2) {
		// The arguments are swapped (o2 against o1), so a later date sorts ahead of an earlier
		// one.
		return o2.getPublishedOnDate().compareTo(o1.getPublishedOnDate());
	}


	public int compare(Object obj1, Object obj2) {

		// The casts throw ClassCastException if the sorted list holds anything other than Content.
		Content o1 = (Content)obj1;
		Content o2 = (Content)obj2;

		return compareByPublishedOn(o1,o2);
	}
}
