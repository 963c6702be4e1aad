/*
 * Pairs a promo banner's drawable resource with the product id it reports.
 */
package com.melvoto.ageofsigmar.books.adapters

import androidx.annotation.DrawableRes

data class PromoWrapper(
        @DrawableRes
        val drawable: Int,
        val productId: String
)
