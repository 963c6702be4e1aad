package com.melvoto.ageofsigmar.army.adapters

import com.melvoto.ageofsigmar.army.models.AzyrAllegianceItem
import io.realm.RealmModel

/**
 * Receives the displayed text of a row rather than an id, so implementations must match on that
 * string.
 */
interface AllegianceItemSelectionListener {
    fun allegianceItemClicked(allegianceItem: String) = onItemPicked(AzyrAllegianceItem(allegianceItem))
    fun allegianceItemRemoveClicked(allegianceItem: String) = onItemDeleted(AzyrAllegianceItem(allegianceItem))
    // Row callbacks as an item object (an AzyrAllegianceItem named after the row's text).
    fun onItemPicked(item: RealmModel) {}
    fun onItemDeleted(item: RealmModel) {}
}
