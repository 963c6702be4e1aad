/*
 * The callbacks an army builder screen implements so a presenter can push point totals, validity
 * and toolbar text into the UI. It also fills the per-army cards for allies, realm, allegiance,
 * Varanguard circle, mercenary, divisions and Kharadron port. Through it the presenter asks the
 * screen to open matching dialogs by army id, and the screen inherits the adapter's row listener.
 */
package com.melvoto.ageofsigmar.army.views

import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderAdapter

interface ArmyBuilderView : ArmyBuilderAdapter.ArmyBuilderListener {
    fun updateRecycler(unitData : List<Any>)
    fun updatePoints(points : Int, pointLimit : Int)
    /**
     * The visibility flag is separate from the result, so a valid or invalid state can be hidden.
     */
    fun updateValidText(isValid : Boolean, shouldShow : Boolean)
    fun updateToolbar(name : String, subtitle : String)
    fun updateRealmOfBattle(realmName : String)
    fun renderAllies(visible : Boolean, alliedPoints : Int, max : Int)
    fun updateAllegiance(allegiance : String)
    fun renderExtraCP(visible : Boolean, isChecked : Boolean)
    fun showRealmOfBattleDialog(armyId: String)
    fun showVaranguardCircleDialog(armyId : String)
    fun updateVaranguardCircle(visible : Boolean, circle : String)
    fun updateMercenary(mercenary: String)
    fun updateChildDivision(visible: Boolean, divisionName : String, divisionGroup : String)
    fun updateAllegianceAbility()
    fun showMercenaryCompanyDialog(armyId: String)
    fun showChildDivisionDialog(armyId: String)
    fun updateKharadronCard(visible : Boolean, portName: String?, contents: String)
    fun updateDivision(visible: Boolean, divisionName: String, divisionGroup: String)
    fun showDivisionDialog(armyId : String)

}
