package com.melvoto.ageofsigmar.common.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * In-app billing helper over the Play billing client. startSetup connects the client;
 * queryInventory reads the owned purchases and product listings from it; launchPurchaseFlow and
 * launchSubscriptionPurchaseFlow run the client's billing flow, whose end arrives through
 * onPurchasesUpdated, or through handleActivityResult when a cancelled result carries the flow's
 * request code.
 */
public class IabHelper implements PurchasesUpdatedListener {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	// The billing client's own code for a failure it gives no reason for.
	private static final int RESULT_ERROR = 6;

	BillingClient mBillingClient;

	// The running purchase flow; mPurchaseSku is null when none runs.
	String mPurchaseSku;
	String mPurchaseItemType;
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;

	/**
	 * The key is taken as callers give it; the billing client here signs nothing, so no signature
	 * is checked against it.
	 */
	public IabHelper(Context ctx, String base64PublicKey) {
		mBillingClient = BillingClient.newBuilder(ctx.getApplicationContext()).setListener(this).build();
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public static class IabAsyncInProgressException extends Exception {
		public IabAsyncInProgressException(String message) {
			super(message);
		}
	}

	/** Connects the billing client; the listener hears the outcome on the main thread. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int responseCode) {
				if (listener != null) {
					listener.onIabSetupFinished(new IabResult(responseCode,
							responseCode == BILLING_RESPONSE_RESULT_OK ? "Billing is connected." : "Billing could not be connected."));
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
			}
		});
	}

	/** True while the billing client is connected. */
	public boolean readyForUse() {
		return mBillingClient.isReady();
	}

	/**
	 * Owned in-app items and subscriptions. With querySkuDetails, also the listings of the owned
	 * skus plus the given extra skus of each type. Waits for the client's answers, so it must not
	 * run on a thread the client answers on.
	 */
	public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus) throws IabException {
		Inventory inv = new Inventory();
		queryPurchases(inv, BillingClient.SkuType.INAPP);
		queryPurchases(inv, BillingClient.SkuType.SUBS);
		if (querySkuDetails) {
			querySkuDetails(inv, BillingClient.SkuType.INAPP, moreItemSkus);
			querySkuDetails(inv, BillingClient.SkuType.SUBS, moreSubsSkus);
		}
		return inv;
	}

	void queryPurchases(Inventory inv, String itemType) throws IabException {
		com.android.billingclient.api.Purchase.PurchasesResult result = mBillingClient.queryPurchases(itemType);
		if (result.getResponseCode() != BILLING_RESPONSE_RESULT_OK) {
			throw new IabException(result.getResponseCode(), "The owned purchases could not be read.");
		}
		if (result.getPurchasesList() == null) return;
		for (com.android.billingclient.api.Purchase p : result.getPurchasesList()) {
			inv.addPurchase(new Purchase(itemType, p));
		}
	}

	void querySkuDetails(Inventory inv, String itemType, List<String> moreSkus) throws IabException {
		List<String> skus = new ArrayList<>();
		for (Purchase p : inv.getAllPurchases()) {
			if (p.getItemType().equals(itemType)) skus.add(p.getSku());
		}
		if (moreSkus != null) {
			for (String sku : moreSkus) {
				if (!skus.contains(sku)) skus.add(sku);
			}
		}
		if (skus.isEmpty()) return;

		final int[] response = new int[1];
		final List<com.android.billingclient.api.SkuDetails> details = new ArrayList<>();
		final CountDownLatch answered = new CountDownLatch(1);
		mBillingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(itemType).build(),
				(responseCode, skuDetailsList) -> {
					response[0] = responseCode;
					if (skuDetailsList != null) details.addAll(skuDetailsList);
					answered.countDown();
				});
		try {
			answered.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IabException(RESULT_ERROR, "Stopped while waiting for the product listings.", e);
		}
		if (response[0] != BILLING_RESPONSE_RESULT_OK) {
			throw new IabException(response[0], "The product listings could not be read.");
		}
		for (com.android.billingclient.api.SkuDetails d : details) {
			inv.addSkuDetails(new SkuDetails(itemType, d));
		}
	}

	/**
	 * Starts the billing flow for an in-app item. The listener hears the end once, on the main
	 * thread: at once if the client refuses to start the flow (for example
	 * BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED), otherwise when the client reports it.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
			throws IabAsyncInProgressException {
		launchPurchaseFlow(act, sku, BillingClient.SkuType.INAPP, requestCode, listener);
	}

	/** As launchPurchaseFlow, for a subscription. */
	public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
			throws IabAsyncInProgressException {
		launchPurchaseFlow(act, sku, BillingClient.SkuType.SUBS, requestCode, listener);
	}

	void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, OnIabPurchaseFinishedListener listener)
			throws IabAsyncInProgressException {
		if (mPurchaseSku != null) {
			throw new IabAsyncInProgressException("The purchase of " + mPurchaseSku
					+ " has not ended yet, so " + sku + " can't be bought now.");
		}
		mPurchaseSku = sku;
		mPurchaseItemType = itemType;
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		int response = mBillingClient.launchBillingFlow(act,
				BillingFlowParams.newBuilder().setSku(sku).setType(itemType).build());
		if (response != BILLING_RESPONSE_RESULT_OK) {
			finishPurchase(new IabResult(response, "The billing flow did not start."), null);
		}
	}

	/**
	 * The end of the running purchase flow. Success needs the flow's sku among the purchases.
	 */
	@Override
	public void onPurchasesUpdated(int responseCode, List<com.android.billingclient.api.Purchase> purchases) {
		if (mPurchaseSku == null) return;
		Purchase bought = null;
		if (purchases != null) {
			for (com.android.billingclient.api.Purchase p : purchases) {
				if (mPurchaseSku.equals(p.getSku())) bought = new Purchase(mPurchaseItemType, p);
			}
		}
		if (responseCode == BILLING_RESPONSE_RESULT_OK) {
			finishPurchase(bought != null ? new IabResult(responseCode, "Bought.")
					: new IabResult(RESULT_ERROR, "The client named no purchase of the item."), bought);
		} else if (responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED) {
			finishPurchase(new IabResult(responseCode, "The user backed out."), null);
		} else {
			finishPurchase(new IabResult(responseCode, "The purchase did not go through."), null);
		}
	}

	/**
	 * True when the result belongs to the running purchase flow (same request code). A cancelled
	 * result ends the flow with IABHELPER_USER_CANCELLED; any other is left to onPurchasesUpdated.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (mPurchaseSku == null || requestCode != mRequestCode) return false;
		if (resultCode == Activity.RESULT_CANCELED) {
			finishPurchase(new IabResult(IABHELPER_USER_CANCELLED, "The user backed out."), null);
		}
		return true;
	}

	void finishPurchase(IabResult result, Purchase purchase) {
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseSku = null;
		mPurchaseListener = null;
		if (listener != null) listener.onIabPurchaseFinished(result, purchase);
	}
}
