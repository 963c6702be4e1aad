/*
 * Contract for a view that shows a list of army unit rows.
 */
package com.melvoto.ageofsigmar.army.views

import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderAdapter

interface ArmyUnitsView : ArmyBuilderAdapter.ArmyBuilderListener {
    /**
     * The list is typed as Any, so it can hold rows of mixed kinds.
     */
    fun updateRecycler(unitData: List<Any>)
}
