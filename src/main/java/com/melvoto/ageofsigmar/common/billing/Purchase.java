package com.melvoto.ageofsigmar.common.billing;

/**
 * An owned item, as reported by the billing client, with the type it was queried under ("inapp"
 * or "subs").
 */
public class Purchase {
	String mItemType;
	String mSku;
	String mToken;
	boolean mIsAutoRenewing;

	Purchase(String itemType, com.android.billingclient.api.Purchase purchase) {
		mItemType = itemType;
		mSku = purchase.getSku();
		mToken = purchase.getPurchaseToken();
		mIsAutoRenewing = purchase.isAutoRenewing();
	}

	public String getItemType() { return mItemType; }
	public String getSku() { return mSku; }
	public String getToken() { return mToken; }
	public boolean isAutoRenew() { return mIsAutoRenewing; }
}
