/*
 * Connects to Google Play Billing when constructed, and once setup succeeds, requests subscription
 * product details and the current subscription purchases. Purchases from that query and from
 * purchase updates take one path: only purchased ones are kept, appended to a shared list, passed
 * to the collection and acknowledged if needed. Product details from the async query are likewise
 * appended to a shared list and handed to the collection.
 */
package com.melvoto.ageofsigmar.common.billing

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection

/**
 * This instance is its own listener for purchase updates, connection state and product detail
 * responses, so the client built below calls back into it.
 */
class SubscriptionBillingManager(ctx: Context) : PurchasesUpdatedListener,
    BillingClientStateListener, SkuDetailsResponseListener {

    /**
     * The application context is held so the long-lived billing client does not keep an activity
     * alive.
     */
    private val context: Context = ctx.applicationContext
    private val collection: SubscriptionCollection = SubscriptionCollection()
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this).build()

    init {
        // Queries start only from onBillingSetupFinished, after this connection reports OK.
        billingClient.startConnection(this)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Results other than OK are ignored, leaving the lists and collection unchanged.
            processPurchases(purchases)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult?) {
        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetails()
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {}

    private fun querySkuDetails() {
        val params = SkuDetailsParams
            .newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(ArrayList<String>().apply {
                // Only the roster subscription product is requested.
                this.add(SubscriptionCollection.SUB_ROSTER)
            })
            .build()
        if (params == null) {
            return
        }

        billingClient.querySkuDetailsAsync(params, this)
    }

    fun queryPurchases() {
        val purchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

        if (purchases == null) {
            processPurchases(null)
        } else {
            processPurchases(purchases.purchasesList)
        }
    }

    private fun processPurchases(purchasesList: List<Purchase>?) {
        // Pending purchases are filtered out, so they are neither recorded nor acknowledged until
        // a later update reports them as purchased.
        val purchased = purchasesList?.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        // Appends to the shared list; entries from earlier calls stay.
        subscriptionPurchases.addAll(purchased ?: emptyList())
        purchased?.let { collection.updateSubscriptionPurchases(it) }
        purchased?.forEach { acknowledgePurchase(it) }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // Purchases already acknowledged are skipped, so only new ones send an acknowledge
        // request; its result is not inspected.
        if (purchase.isAcknowledged) {
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params) { }
    }

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            subscriptionSkuDetails.addAll(skuDetailsList ?: emptyList())
            skuDetailsList?.let { collection.updateProducts(it) }
        }
    }

    companion object {
        /**
         * These lists belong to the class, so every instance shares them for the life of the
         * process.
         */
        val subscriptionPurchases = mutableListOf<Purchase>()
        val subscriptionSkuDetails = mutableListOf<SkuDetails>()
    }
}
