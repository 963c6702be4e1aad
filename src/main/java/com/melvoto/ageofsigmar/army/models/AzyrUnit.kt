package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.Rule
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * Persisted unit entry. quantity defaults to the warscroll's minimum unit size but never goes
 * below 1. A minimum of 5 gives 5, while a minimum of 0 or no warscroll gives 1.
 */
open class AzyrUnit(
    @PrimaryKey
    private var id: String = UUID.randomUUID().toString(),
    private var warscroll: UnitWarscroll? = null,
    private var isGeneral: Boolean = false,
    private var isAlly: Boolean = false,
    private var contingent: String? = null,
    private var isRetinue: Boolean = false,
    private var isAdjutant: Boolean = false,
    private var quantity: Int = Math.max(warscroll?.unitSizeMin ?: 1, 1),
    private var commandTraits: RealmList<String> = RealmList(),
    private var artefact: String? = null,
    private var upgrades: RealmList<Rule> = RealmList(),
    private var weapons: RealmList<UnitWeapon> = RealmList(),
    private var customName: String? = null,
    private var markOfChaos: String? = null,
    private var auraOfChaos: String? = null,
    private var spells: RealmList<String> = RealmList(),
    private var prayers: RealmList<String> = RealmList(),
    private var generalSpecificTraits: RealmList<String> = RealmList(),
    private var mountTrait: String? = null,
    private var warbeat: String? = null
): RealmObject() {

    fun getId(): String = this.id
    fun setId(id: String) {
        this.id = id
    }

    fun getWarscroll(): UnitWarscroll? = this.warscroll
    fun setWarscroll(warscroll: UnitWarscroll?) {
        this.warscroll = warscroll
    }

    fun isGeneral(): Boolean = this.isGeneral
    fun setGeneral(isGeneral: Boolean) {
        this.isGeneral = isGeneral
    }

    fun isAlly(): Boolean = this.isAlly
    fun setAlly(isAlly: Boolean) {
        this.isAlly = isAlly
    }

    fun getContingent(): String? = this.contingent
    fun setContingent(contingent: String?) {
        this.contingent = contingent
    }

    fun isRetinue(): Boolean = this.isRetinue
    fun setRetinue(isRetinue: Boolean) {
        this.isRetinue = isRetinue
    }

    fun isAdjutant(): Boolean = this.isAdjutant
    fun setAdjutant(isAdjutant: Boolean) {
        this.isAdjutant = isAdjutant
    }

    /**
     * This setter does no bounds check, and the retinue check reads this value directly.
     */
    fun getQuantity(): Int = this.quantity
    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    fun getCommandTraits(): RealmList<String> = this.commandTraits
    fun setCommandTraits(commandTraits: RealmList<String>) {
        this.commandTraits = commandTraits
    }

    fun getArtefact(): String? = this.artefact
    fun setArtefact(artefact: String?) {
        this.artefact = artefact
    }

    fun getUpgrades(): RealmList<Rule> = this.upgrades
    fun setUpgrades(upgrades: RealmList<Rule>) {
        this.upgrades = upgrades
    }

    fun getWeapons(): RealmList<UnitWeapon> = this.weapons
    fun setWeapons(weapons: RealmList<UnitWeapon>) {
        this.weapons = weapons
    }

    fun getCustomName(): String? = this.customName
    fun setCustomName(customName: String?) {
        this.customName = customName
    }

    fun getMarkOfChaos(): String? = this.markOfChaos
    fun setMarkOfChaos(markOfChaos: String?) {
        this.markOfChaos = markOfChaos
    }

    fun getAuraOfChaos(): String? = this.auraOfChaos
    fun setAuraOfChaos(auraOfChaos: String?) {
        this.auraOfChaos = auraOfChaos
    }

    fun getSpells(): RealmList<String> = this.spells
    fun setSpells(spells: RealmList<String>) {
        this.spells = spells
    }

    fun getPrayers(): RealmList<String> = this.prayers
    fun setPrayers(prayers: RealmList<String>) {
        this.prayers = prayers
    }

    fun getGeneralSpecificTraits(): RealmList<String> = this.generalSpecificTraits
    fun setGeneralSpecificTraits(generalSpecificTraits: RealmList<String>) {
        this.generalSpecificTraits = generalSpecificTraits
    }

    fun getMountTrait(): String? = this.mountTrait
    fun setMountTrait(mountTrait: String?) {
        this.mountTrait = mountTrait
    }

    fun getWarbeat(): String? = this.warbeat
    fun setWarbeat(warbeat: String?) {
        this.warbeat = warbeat
    }

    /**
     * Not persisted. The getter below ignores this field and derives the answer from quantity
     * alone.
     */
    @Ignore
    private var canBeRetinue: Boolean = false
    /**
     * The range is inclusive: 5 and 20 qualify, but 4 and 21 do not.
     */
    fun getCanBeRetinue(): Boolean = this.quantity in 5..20
    fun setCanBeRetinue(retinue: Boolean) {
        this.canBeRetinue = retinue
    }

    /**
     * Not persisted. The getter below ignores this field and derives eligibility from the general
     * flag and the warscroll.
     */
    @Ignore
    private var canBeAdjutant: Boolean = false
    /**
     * All three conditions must hold: the unit is not the general, it has a keyword equal to hero
     * in any case, and its wounds convert to 0 through 6 inclusive. A missing warscroll, keywords
     * or wounds gives false.
     */
    fun getCanBeAdjutant(): Boolean =
        !this.isGeneral && this.warscroll?.keywords?.any { it.equals("hero", true) } == true && this.warscroll?.wounds?.toInt().let { it != null && it in 0..6 }
    fun setCanBeAdjutant(adjutant: Boolean) {
        this.canBeAdjutant = adjutant
    }

    @Ignore
    val extraPrayerCommandTraits: List<String> = listOf(
        "Raven Priest",
        "Touched by the Everwinter"
    )

    /**
     * These entries are lowercase, unlike the command trait list above.
     */
    @Ignore
    val allSpellGivingArtefacts: List<String> = listOf(
        "whitefire tome"
    )

    @Ignore
    val allSpellGivingTraits: List<String> = listOf(
        "druid of the everspring circle",
        "one with fire and ice",
        "secretive warlock",
        "gastromancer"
    )
}
