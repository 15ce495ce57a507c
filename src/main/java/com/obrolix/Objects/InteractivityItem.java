/*
 * Plain holder for three public strings: vSource, text and source.
 */
package com.obrolix.Objects;

public class InteractivityItem 
{
	public String vSource, text, source;
}
