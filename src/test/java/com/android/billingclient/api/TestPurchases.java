package com.android.billingclient.api;

import java.util.ArrayList;

/** Test code only: owns or forgets purchases in the billing stand-in's store (OwnedPurchases). */
public final class TestPurchases {

	private TestPurchases() {
	}

	/**
	 * Makes the purchase owned under the given type (BillingClient.SkuType.INAPP or SUBS), e.g.
	 * add(SkuType.INAPP, new Purchase("{\"productId\":\"…\",\"purchaseToken\":\"t\"}", "")).
	 */
	public static void add(String skuType, Purchase purchase) {
		synchronized (OwnedPurchases.class) {
			OwnedPurchases.owned.computeIfAbsent(skuType, type -> new ArrayList<>()).add(purchase);
		}
	}

	/** Forgets every owned purchase. */
	public static void clear() {
		synchronized (OwnedPurchases.class) {
			OwnedPurchases.owned.clear();
		}
	}
}
