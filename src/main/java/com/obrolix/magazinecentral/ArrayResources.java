/*
 * Integer IDs for three array resources, to be looked up by name.
 */
package com.obrolix.magazinecentral;

public final class ArrayResources {

	public static final int list_array = 0x7f0d0000;
	public static final int month_array = 0x7f0d0001;
	public static final int year_array = 0x7f0d0002;
}
