/*
 * Plain record of purchase and device details, all held as public strings.
 */
package com.obrolix.Objects;

public class PurchaseOrder 
{
	public String raw, orderID, purchaseType, sku, origSku, deviceID, appID, email, purchaseDate, expirationDate, deviceType, purchaseID, deviceInfo;
}
