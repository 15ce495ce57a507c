/*
 * Declares a listener that is handed an int through onValueChanged.
 */
package com.obrolix.ThirdPartyClasses;

public interface IntCallback {

	public void onValueChanged(int value);

}
