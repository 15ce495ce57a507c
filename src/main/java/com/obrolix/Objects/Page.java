/*
 * Holds one page: image name and type, text, an index, and lists of Hotspot and Interactivity
 * objects. Equality and hashing use only the image name and ignore case: equals uses
 * equalsIgnoreCase and hashCode hashes the lower-cased name, so "Cover.JPG" and "cover.jpg" are
 * equal and hash alike.
 */
package com.obrolix.Objects;

import java.util.ArrayList;

public class Page 
{
	public int index = 0;
	public String imageName, imageType;
	
	public ArrayList <Hotspot> hotspots;
	public ArrayList <Interactivity> activities;
	
	String text;
	
	public Page()
	{
		super();
	}
	
	/**
	 * The copy gets new lists that hold the same Hotspot and Interactivity objects, so adding or
	 * removing entries affects one page only, while editing an entry shows in both.
	 */
	public Page(Page origPage)
	{
		imageName = origPage.imageName;
		imageType = origPage.imageType;
		if(origPage.hotspots != null)
		{
			hotspots = new ArrayList<Hotspot>(origPage.hotspots);
		}
		if(origPage.activities != null)
		{
			activities = new ArrayList<Interactivity>(origPage.activities);
		}
		text = origPage.text;
		index = origPage.index;
	}
	
	
	
	/**
	 * other must be a Page and this page's imageName must be non-null, or the cast or the call
	 * throws.
	 */
	public boolean equals(Object other)
	{
		Page anotherPage = (Page)other;
		return this.imageName.equalsIgnoreCase(anotherPage.imageName);
	}
	
	public ArrayList <Interactivity> getActivities() 
	{
		return activities;
	}
	
	public ArrayList <Hotspot> getHotspots() 
	{
		return hotspots;
	}
	
	public String getImageName() 
	{
		return imageName;
	}
	
	public String getImageType() 
	{
		return imageType;
	}
	
	public String getText() 
	{
		return text;
	}
	
	public int hashCode()
	{
		return imageName.toLowerCase().hashCode();
	}
	
	
	
	public void setActivities(ArrayList <Interactivity> activities) 
	{
		this.activities = activities;
	}
	
	public void setHotspots(ArrayList <Hotspot> hotspots) 
	{
		this.hotspots = hotspots;
	}
	
	
	public void setImageName(String imageName) 
	{
		this.imageName = imageName;
	}
	
	public void setImageType(String imageType)
	{
		this.imageType = imageType;
	}
	
	public void setText(String text) 
	{
		this.text = text;
	}
}
