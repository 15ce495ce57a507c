/*
 * Display modes for catalog lists: what's new, thumbnails, or none.
 */
package com.obrolix.catalog;

public enum ListMode {
	WHATS_NEW, THUMB, NONE
}
