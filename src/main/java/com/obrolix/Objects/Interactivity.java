/*
 * Holds an area's integer bounds, type code, scaled flag, title, description and list of
 * InteractivityItem entries.
 */
package com.obrolix.Objects;

import java.util.ArrayList;

public class Interactivity 
{
	public int x, y, width, height, type;
	public ArrayList <InteractivityItem> items;
	public boolean scaled;
	public String title, description;
	
	public Interactivity()
	{
		super();
	}
	/**
	 * The copy shares the original's items list, so changes to the items through either object
	 * show in both; a null list stays null.
	 */
	public Interactivity(Interactivity origInteractivity)
	{
		x = origInteractivity.x;
		y = origInteractivity.y;
		width = origInteractivity.width;
		height = origInteractivity.height;
		type = origInteractivity.type;
		if(origInteractivity.items != null)
		{
			items = origInteractivity.items;
		}
		scaled = origInteractivity.scaled;
		title = origInteractivity.title;
		description = origInteractivity.description;
	}
	
	
}
