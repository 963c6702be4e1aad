/*
 * Display operations that NewArmyActivity implements and hands to NewArmyPresenter.
 */
package com.melvoto.ageofsigmar.army.views

interface NewArmyView {
    fun renderFAB(visible: Boolean)
    fun renderEditScreen(id: String)
    fun renderGameType(visible: Boolean)
    fun renderPointsModifier(visible: Boolean)
}
