/*
 * Plain record of a subscription option's duration, price, name and period ID.
 */
package com.obrolix.Objects;

public class SubscriptionItem 
{
	public String duration, price, name, periodID;
}
