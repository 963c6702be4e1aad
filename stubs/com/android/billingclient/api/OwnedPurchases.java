// Part of the stand-in for the Play billing client 1.x; the real client has no such class. It is
// the store of owned purchases that the stand-in BillingClient reads (queryPurchases,
// launchBillingFlow). It starts empty, so the client answers unpaid; nothing in the app or the
// stand-ins adds to it (only test code, from this package in the test sources).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OwnedPurchases {
	static final Map<String, List<Purchase>> owned = new HashMap<>();

	private OwnedPurchases() {
	}

	static synchronized List<Purchase> get(String skuType) {
		List<Purchase> list = owned.get(skuType);
		return list == null ? new ArrayList<>() : new ArrayList<>(list);
	}
}
