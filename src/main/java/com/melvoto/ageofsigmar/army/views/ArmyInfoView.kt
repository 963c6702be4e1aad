/*
 * Defines the screen contract for viewing one army. It extends
 * ArmyBuilderAdapter.ArmyBuilderListener, so any implementer must also handle that adapter's
 * callbacks. The show methods open pickers for the army given by id. The update and render methods
 * redraw separate sections of the screen.
 */
package com.melvoto.ageofsigmar.army.views

import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderAdapter

interface ArmyInfoView : ArmyBuilderAdapter.ArmyBuilderListener
{
    fun showDivisionDialog(armyId: String)
    fun showChildDivisionDialog(armyId: String)
    fun showVaranguardCircleDialog(armyId: String)
    fun showMercenaryCompanyDialog(armyId: String)
    fun showRealmOfBattleDialog(armyId: String)
    // The list is typed Any, so items of different kinds arrive together, and the implementer must
    // handle every element type it is given.
    fun updateRecycler(unitData: List<Any>)
    fun updateDivision(
        visible: Boolean,
        name: String,
        groupName: String
    )

    // Unlike the other update methods, name is nullable here, so implementations must cope with a
    // missing name.
    fun updateKharadronCard(
        visible: Boolean,
        name: String?,
        contents: String
    )
    fun updateChildDivision(
        visible: Boolean,
        name: String,
        groupName: String
    )
    fun updateVaranguardCircle(visible: Boolean, circle: String)
    fun updateMercenary(mercenary: String)
    fun updateRealmOfBattle(realmName: String)
    fun renderExtraCP(visible: Boolean, isChecked: Boolean)
    fun updateAllegiance(allegiance: String)
    fun updateAllegianceAbility()
    // The allied points and their cap are passed separately, so the view can show both values.
    fun renderAllies(visible: Boolean, alliedPoints: Int, max: Int)
}
