/*
 * Receives the id of a picked unit, battalion, endless spell or scenery warscroll, and supplies
 * the army, the wanted role and the matched-play flag.
 */
package com.melvoto.ageofsigmar.army.adapters

import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole

interface ArmyBuilderListener {
    fun unitSelected(id: String)
    fun battalionSelected(id: String)
    fun endlessSpellSelected(id: String)
    fun sceneryWarscrollSelected(id: String)
    val desiredRole : BattleRole?
    val army : RealmArmy
    val isMatchedPlay : Boolean
}
