/*
 * Collects the ids of owned in-app products whose fourth dot-separated segment is "warscrolls".
 * Constructing an instance opens a billing connection with itself as state listener; when setup
 * finishes it queries in-app purchases, keeps the matching ids and ends the connection. The ids go
 * into a companion list shared by every instance and read through the companion accessors.
 */
package com.melvoto.ageofsigmar.common.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class LegacyWarscrollBillingManager(context: Context): PurchasesUpdatedListener,
    BillingClientStateListener {
    companion object {
        /**
         * Filled only by onBillingSetupFinished; ids are appended and never removed here.
         */
        private val purchased: MutableList<String> = mutableListOf()

        fun getPurchasedWarscrolls(): List<String> {
            return this.purchased
        }
        /**
         * The JvmName is needed because this property's default getter would also compile to
         * getPurchasedWarscrolls and clash with the function above.
         */
        @get:JvmName("purchasedWarscrollsList")
        val purchasedWarscrolls: List<String> get() = purchased
    }
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .build()

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(responseCode: Int) {
        val result = billingClient.queryPurchases(BillingClient.SkuType.INAPP)

        result.purchasesList?.forEach {
            val productId = it.sku
            // Product ids carry their type in the fourth dot-separated segment
            val type = productId.split(".").getOrNull(3)
            // For example a.b.c.warscrolls.x splits into five parts with index 3 equal to
            // "warscrolls"; ids with fewer than four segments give null and are skipped.
            if (type == "warscrolls") {
                purchased.add(it.sku)
            }
        }
        billingClient.endConnection()
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
    }

 }
