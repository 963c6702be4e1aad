/*
 * Collects the choices on the new-army form and tells the view what to show. Each setter stores
 * its value and calls sync, which enables the save button only when ArmyCollection.validate
 * accepts the current fields. attemptSave builds the army and either opens its edit screen or
 * disables the button.
 */
package com.melvoto.ageofsigmar.army.presenters

import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.PlayType
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.army.views.NewArmyView
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance

class NewArmyPresenter(private val view: NewArmyView) {
    private var name: String? = null
    private var playType: PlayType? = null
    private var gameType: GameType? = null
    /**
     * Stays -1 until setModifier is called.
     */
    private var modifier = -1
    private var alliance: Alliance? = null
    private var allegiance: RealmAllegiance? = null

    fun setName(name: String) {
        this.name = name
        sync()
    }

    fun setPlayType(playType: PlayType) {
        this.playType = playType

        // The game-type choice is shown only for Matched play.
        view.renderGameType(playType == PlayType.Matched)

        sync()
    }

    fun setGameType(gameType: GameType?) {
        this.gameType = gameType

        // The points modifier is shown only once a game type other than Engagement is chosen.
        view.renderPointsModifier(gameType != GameType.Engagement && gameType != null)

        sync()
    }

    fun setModifier(modifier: Int) {
        this.modifier = modifier
        sync()
    }

    fun setAllegiance(allegiance: RealmAllegiance) {
        this.allegiance = allegiance
        sync()
    }

    private fun sync() {
        // Allegiance is not passed to validate, so it has no effect on whether the button is
        // enabled.
        view.renderFAB(ArmyCollection.validate(name, playType, gameType, alliance, modifier))
    }

    fun attemptSave() {
        val armyId = ArmyCollection().createRealmArmy(name, playType, gameType, alliance, modifier, allegiance)

        // A null result means nothing was created, so the button is disabled.
        when (armyId) {
            null -> view.renderFAB(false)
            else -> view.renderEditScreen(armyId.id)
        }

    }

    fun setAlliance(alliance: Alliance) {
        this.alliance = alliance
        // Changing alliance clears the allegiance chosen before it.
        this.allegiance = null
        sync()
    }

    /**
     * Falls back to Order when no alliance has been chosen.
     */
    fun getAlliance(): Alliance = alliance ?: Alliance.Order

    fun getAllegianceName(): String? = allegiance?.name
}
