// Stands in for the Play billing client 1.x class com.android.billingclient.api.BillingClient
// (called members only). It answers as for a user who has bought nothing: setup succeeds, the
// owned purchases are those of OwnedPurchases (empty unless a test added some), and a billing
// flow ends without a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

	public @interface SkuType {
		String INAPP = "inapp";
		String SUBS = "subs";
	}

	public @interface BillingResponse {
		int SERVICE_DISCONNECTED = -1;
		int OK = 0;
		int USER_CANCELED = 1;
		int ITEM_ALREADY_OWNED = 7;
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		private Builder() {
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	private final PurchasesUpdatedListener purchasesUpdatedListener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean connected;

	private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
		this.purchasesUpdatedListener = purchasesUpdatedListener;
	}

	/** Connects and reports OK to the listener on the main looper, as the service binding does. */
	public void startConnection(final BillingClientStateListener listener) {
		mainHandler.post(() -> {
			connected = true;
			listener.onBillingSetupFinished(BillingResponse.OK);
		});
	}

	public void endConnection() {
		connected = false;
	}

	public boolean isReady() {
		return connected;
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) {
		if (!connected) return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
		return new Purchase.PurchasesResult(BillingResponse.OK, OwnedPurchases.get(skuType));
	}

	/**
	 * Answers from the stand-in's catalogue, which lists every asked product id at the price of
	 * its type. The answer is local, so the listener is called before this returns, on the
	 * calling thread.
	 */
	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
		if (!connected) {
			listener.onSkuDetailsResponse(BillingResponse.SERVICE_DISCONNECTED, null);
			return;
		}
		List<SkuDetails> details = new ArrayList<>();
		for (String sku : params.getSkusList()) {
			details.add(new SkuDetails(sku, params.getSkuType()));
		}
		listener.onSkuDetailsResponse(BillingResponse.OK, details);
	}

	/**
	 * An owned product answers ITEM_ALREADY_OWNED. Otherwise the flow starts (OK) and, since no
	 * purchase can be made here, ends as if the user backed out: USER_CANCELED with no purchases
	 * reaches the PurchasesUpdatedListener on the main looper.
	 */
	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!connected) return BillingResponse.SERVICE_DISCONNECTED;
		for (Purchase owned : OwnedPurchases.get(params.getSkuType())) {
			if (owned.getSku().equals(params.getSku())) return BillingResponse.ITEM_ALREADY_OWNED;
		}
		mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
		return BillingResponse.OK;
	}
}
