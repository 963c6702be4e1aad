/*
 * Persists one army unit: its warscroll, role flags, model count and chosen traits, gear, spells
 * and prayers, keyed by a random UUID string. Members marked Ignore are derived checks or fixed
 * lookup lists and are not stored.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.Rule
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class AzyrUnit(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var warscroll: UnitWarscroll? = null,
    var isGeneral: Boolean = false,
    var isAlly: Boolean = false,
    var contingent: String? = null,
    var isRetinue: Boolean = false,
    var isAdjutant: Boolean = false,
    var quantity: Int = Math.max(warscroll?.unitSizeMin ?: 1, 1),
    var commandTraits: RealmList<String> = RealmList(),
    var artefact: String? = null,
    var upgrades: RealmList<Rule> = RealmList(),
    var weapons: RealmList<UnitWeapon> = RealmList(),
    var customName: String? = null,
    var markOfChaos: String? = null,
    var auraOfChaos: String? = null,
    var spells: RealmList<String> = RealmList(),
    var prayers: RealmList<String> = RealmList(),
    var generalSpecificTraits: RealmList<String> = RealmList(),
    var mountTrait: String? = null,
    var warbeat: String? = null
): RealmObject() {

    /**
     * Recomputed on each read: quantity 5 through 20 inclusive passes, 4 or 21 fails.
     */
    @Ignore
    var canBeRetinue: Boolean = false
        get() = this.quantity in 5..20

    /**
     * Requires a non-general with a hero keyword, ignoring case, and wounds 0 to 6; 5 wounds
     * passes, 7 or missing wounds fails.
     */
    @Ignore
    var canBeAdjutant: Boolean = false
        get() =
            !this.isGeneral && this.warscroll?.keywords?.any { it.equals("hero", true) } == true && this.warscroll?.wounds?.toInt().let { it != null && it in 0..6 }

    @Ignore
    val extraPrayerCommandTraits: List<String> = listOf(
        "Raven Priest",
        "Touched by the Everwinter"
    )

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
