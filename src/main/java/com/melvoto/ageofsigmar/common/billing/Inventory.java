package com.melvoto.ageofsigmar.common.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owned purchases and product listings, keyed by sku. A new Inventory is empty.
 */
public class Inventory {
	Map<String, SkuDetails> mSkuMap = new HashMap<>();
	Map<String, Purchase> mPurchaseMap = new HashMap<>();

	public Inventory() { }

	/** Returns null when the sku has no listing. */
	public SkuDetails getSkuDetails(String sku) { return mSkuMap.get(sku); }

	/** Returns null when the sku is not owned. */
	public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }

	public List<Purchase> getAllPurchases() { return new ArrayList<>(mPurchaseMap.values()); }

	void addSkuDetails(SkuDetails d) { mSkuMap.put(d.getSku(), d); }

	void addPurchase(Purchase p) { mPurchaseMap.put(p.getSku(), p); }
}
