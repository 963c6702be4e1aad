package com.melvoto.ageofsigmar.army.adapters

/**
 * Receives the displayed text of a row rather than an id, so implementations must match on that
 * string.
 */
interface AllegianceItemSelectionListener {
    fun allegianceItemClicked(allegianceItem: String)
    fun allegianceItemRemoveClicked(allegianceItem: String)
}
