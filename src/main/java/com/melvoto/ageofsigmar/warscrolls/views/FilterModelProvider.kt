/*
 * Builds a WarscrollFilterViewModel from the grand alliance, faction list and battalion and
 * matched play toggles given at construction. It ignores which class is requested and casts the
 * result to that type.
 */
package com.melvoto.ageofsigmar.warscrolls.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FilterModelProvider(
    val initialGA: String?,
    val initialFactions: List<String>,
    val initialBattalionToggle : Boolean,
    val initialMatchedPlayToggle : Boolean ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WarscrollFilterViewModel(
            initialGA,
            initialFactions,
            initialBattalionToggle,
            initialMatchedPlayToggle
        ) as T
    }
}
