// Stands in for the Play billing client 1.x class com.android.billingclient.api.SkuDetails (called
// members only). The stand-in's catalogue builds one for any product id; the price is the one the
// catalogue gives every product of that type.
package com.android.billingclient.api;

public class SkuDetails {
	private final String sku;
	private final String type;

	SkuDetails(String sku, String type) {
		this.sku = sku;
		this.type = type;
	}

	public String getSku() {
		return sku;
	}

	public String getType() {
		return type;
	}

	public String getPrice() {
		return BillingClient.SkuType.SUBS.equals(type) ? "$4.99" : "$1.99";
	}
}
