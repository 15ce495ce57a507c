package com.obrolix.Objects;

import java.io.Serializable;

/**
 * A bookmarked page of an issue, as the BOOKMARK table keeps it.
 */
public class Bookmark implements Serializable
{
	public String contentID, pageName;
	public int pageIndex;
}
