/*
 * Holds the data for one rectangular region: float position and size, an int type code, background
 * and border colour, border width, a command string, a tooltip and a page name, plus scaled and
 * bordered flags. Every field is public, and the getters and setters read and write those fields
 * directly with no checks, so any value, including null strings or negative sizes, is stored as
 * given.
 */
package com.obrolix.Objects;

public class Hotspot 
{
	public float x, y, width, height;
	public int type;
	public int bgColor;
	public int borderColor;
	public float borderWidth;
	public String command;
	public String toolTip;
	public String pageName;
	public boolean scaled, bordered;

	/********************************************************************
	 * Constructor
	 ********************************************************************/
	
	public Hotspot()
	{
		super();
	}
	
	/**
	 * Builds a field-by-field copy: position, size, type, command, toolTip, scaled, bordered,
	 * bgColor and borderWidth are taken from origHotspot, while borderColor and pageName keep
	 * their defaults of 0 and null. The String references are shared, and Java strings cannot be
	 * modified. origHotspot must not be null.
	 */
	public Hotspot(Hotspot origHotspot)
	{
		x = origHotspot.x;
		y = origHotspot.y;
		width = origHotspot.width;
		height = origHotspot.height;
		type = origHotspot.type;
		command = origHotspot.command;
		toolTip = origHotspot.toolTip;
		scaled = origHotspot.scaled;
		bordered = origHotspot.bordered;
		bgColor = origHotspot.bgColor;
		borderWidth = origHotspot.borderWidth;
	}
	
	/********************************************************************
	 * Getters
	 ********************************************************************/

	public int getBgColor() 
	{
		return bgColor;
	}
	
	public int getBorderColor() 
	{
		return borderColor;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	public String getCommand()
	{
		return command;
	}
	
	public float getHeight() 
	{
		return height;
	}

	public String getToolTip() {
		return toolTip;
	}

	public int getType()
	{
		return type;
	}

	public float getWidth() 
	{
		return width;
	}

	public float getX() {
		return x;
	}

	public float getY() 
	{
		return y;
	}

	public boolean isBordered() {
		return bordered;
	}

	public boolean isScaled() {
		return scaled;
	}

	

	
	/********************************************************************
	 * Setters
	 ********************************************************************/

	public void setBgColor(int bgColor) 
	{
		this.bgColor = bgColor;
	}

	public void setBorderColor(int borderColor) 
	{
		this.borderColor = borderColor;
	}
	
	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setBordered(boolean bordered) {
		this.bordered = bordered;
	}

	public void setCommand(String command)
	{
		this.command = command;
	}

	public void setHeight(float height) 
	{
		this.height = height;
	}

	public void setScaled(boolean scaled)
	{
		this.scaled = scaled;
	}

	public void setToolTip(String toolTip)
	{
		this.toolTip = toolTip;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setWidth(float width)
	{
		this.width = width;
	}

	public void setX(float x) 
	{
		this.x = x;
	}

	public void setY(float y) 
	{
		this.y = y;
	}
}
