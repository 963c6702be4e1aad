// Part of the stand-in for the Play billing client 1.x; the real client has no such class. It is
// the store of owned purchases that the stand-in BillingClient reads (queryPurchases,
// launchBillingFlow). It starts empty, so the client answers unpaid.
// FOR TESTS ONLY: only test code may call addForTest/clearForTest; nothing in the app or its
// start-up adds to this store.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OwnedPurchases {
	private static final Map<String, List<Purchase>> owned = new HashMap<>();

	private OwnedPurchases() {
	}

	/**
	 * For tests only. Makes the purchase owned under the given type (BillingClient.SkuType.INAPP
	 * or SUBS), e.g. addForTest(SkuType.INAPP, new Purchase("{\"productId\":\"…\",\"purchaseToken\":\"t\"}", "")).
	 */
	public static synchronized void addForTest(String skuType, Purchase purchase) {
		List<Purchase> list = owned.get(skuType);
		if (list == null) {
			list = new ArrayList<>();
			owned.put(skuType, list);
		}
		list.add(purchase);
	}

	/** For tests only. Forgets every owned purchase. */
	public static synchronized void clearForTest() {
		owned.clear();
	}

	static synchronized List<Purchase> get(String skuType) {
		List<Purchase> list = owned.get(skuType);
		return list == null ? new ArrayList<>() : new ArrayList<>(list);
	}
}
