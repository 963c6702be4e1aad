// Stands in for the Play billing client 1.x class com.android.billingclient.api.Purchase (called
// members only): a purchase read from its JSON, as the Play store signs it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
	private final JSONObject parsedJson;

	/** The signature is accepted as the real class does; nothing here checks it. */
	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		parsedJson = new JSONObject(jsonPurchaseInfo);
	}

	public String getSku() {
		return parsedJson.optString("productId");
	}

	public String getPurchaseToken() {
		return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
	}

	public boolean isAutoRenewing() {
		return parsedJson.optBoolean("autoRenewing");
	}

	public static class PurchasesResult {
		private final int responseCode;
		private final List<Purchase> purchasesList;

		PurchasesResult(int responseCode, List<Purchase> purchasesList) {
			this.responseCode = responseCode;
			this.purchasesList = purchasesList;
		}

		public int getResponseCode() {
			return responseCode;
		}

		public List<Purchase> getPurchasesList() {
			return purchasesList;
		}
	}
}
