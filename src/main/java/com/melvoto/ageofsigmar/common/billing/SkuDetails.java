package com.melvoto.ageofsigmar.common.billing;

/**
 * A product's store listing, as reported by the billing client.
 */
public class SkuDetails {
	String mType;
	String mSku;
	String mPrice;

	SkuDetails(String itemType, com.android.billingclient.api.SkuDetails details) {
		mType = itemType;
		mSku = details.getSku();
		mPrice = details.getPrice();
	}

	public String getType() { return mType; }
	public String getSku() { return mSku; }
	public String getPrice() { return mPrice; }
}
