/*
 * Copies a billing Purchase's token and SKU into immutable fields; the no-argument constructor
 * leaves both empty.
 */
package com.melvoto.ageofsigmar.books.models

import com.melvoto.ageofsigmar.common.billing.Purchase

class PurchaseReceipt {
    private val purchaseToken: String
    private val productId: String

    constructor() {
        purchaseToken = ""
        productId = ""
    }
    constructor(purchase : Purchase) {
        purchaseToken = purchase.token
        productId = purchase.sku
    }
}
