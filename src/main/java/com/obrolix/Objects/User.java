/*
 * Plain record of a user's email, password, printSubID and appID strings.
 */
package com.obrolix.Objects;

public class User 
{
	public String email, password, printSubID, appID;
}
