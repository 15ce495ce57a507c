/*
 * Serializable record linking a text label and an image name to a page number.
 */
package com.obrolix.Objects;

public class IndexItem implements java.io.Serializable
{
	public String text, imageName;
	public int pageNumber;
}
