/*
 * Declares one constant, the only one in these tables with the 0x7f05 prefix.
 */
package com.obrolix.magazinecentral;

public final class Info {
    public static final int info=0x7f050000;
	
}
