/*
 * Extension functions that edit army-list entries (units, battalions, endless spells and armies),
 * save them in the default Realm, and work out values such as points and spell eligibility. Most
 * setters follow one pattern: open the default Realm with use so it is closed afterwards, begin a
 * write transaction, change the receiver, pass it to copyToRealmOrUpdate, and commit. Spell lists
 * follow artefacts and command traits. Choosing a spell-giving item for a wizard replaces its
 * spells with a matching spell group through addAllSpellsToUnit, and replacing or removing such an
 * item clears them. clearUnitSpells and clearUnitGeneralSpecificTrait(true) open no transaction,
 * so they must run inside one already open on the same thread. Points come from warscroll data,
 * scaled by quantity for units, with engine covens added for Warpcog Convocation battalions.
 */
package com.melvoto.ageofsigmar.army.views

import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import io.realm.Realm

/**
 * The role checks compare against the enum constant's name with an exact, case-sensitive contains.
 * A unit without a warscroll or without roles has none of these roles.
 */
private fun AzyrUnit.isBattleline(): Boolean {
    return this.warscroll?.battlefieldRoles?.contains(BattleRole.Battleline.name) ?: false
}

private fun AzyrUnit.isBehemoth(): Boolean {
    return this.warscroll?.battlefieldRoles?.contains(BattleRole.Behemoth.name) ?: false
}

private fun AzyrUnit.isArtillery(): Boolean {
    return this.warscroll?.battlefieldRoles?.contains(BattleRole.Artillery.name) ?: false
}

fun AzyrUnit.isLeader(): Boolean {
    return this.warscroll?.battlefieldRoles?.contains(BattleRole.Leader.name) ?: false
}

/**
 * The receiver is changed inside the transaction because a Realm-managed object may only be
 * modified in a write transaction. copyToRealmOrUpdate then inserts the object, or overwrites the
 * stored one with the same primary key.
 */
fun AzyrBattalion.setBattalionName(name: String?) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        customName = name
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrSpell.setEndlessSpellName(name: String?) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        customName = name
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

/**
 * A null name is stored as null, replacing any custom name.
 */
fun AzyrUnit.setUnitName(name: String?) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        customName = name
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.setUnitGeneral(general: Boolean) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        this.isGeneral = general
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.setUnitRetinue(retinue: Boolean) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        isRetinue = retinue
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.setUnitAdjutant(adjutant: Boolean) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        this.isAdjutant = adjutant
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.setUnitMarkOfChaos(mark: String?) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        markOfChaos = mark
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.setUnitAuraOfChaos(aura: String?) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        auraOfChaos = aura
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

/**
 * Returns false without writing when the new size is above the warscroll maximum. That check only
 * applies when the maximum exceeds the minimum, so fixed-size units and units without a warscroll
 * accept any quantity. With min 10 and max 30, 40 is rejected and 20 is stored.
 */
fun AzyrUnit.setUnitQuantity(newQuantity: Int): Boolean {
    // If there's a min-max size range, make sure the new quantity doesn't exceed the maximum
    if (warscroll?.unitSizeMax ?: 0 > warscroll?.unitSizeMin ?: 0) {
        if (newQuantity > warscroll?.unitSizeMax ?: 0) return false
    }
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        quantity = newQuantity
        // Setting 25 on a retinue unit stores 25 and clears the retinue flag. Setting 10 later
        // doesn't bring the flag back.
        if (isRetinue) {
            // A retinue is only kept for unit sizes between 5 and 20
            if (5 > newQuantity || 20 < newQuantity) {
                isRetinue = false
            }
        }
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
    return true
}

/**
 * Both flags are worked out before the transaction, so takesAllSpellsFromArtefact looks at the
 * artefact being replaced. Because && binds tighter than ||, it is true when the old artefact is
 * in allSpellGivingArtefacts, or when it is Midnight Tome or Dark Acolyte on a unit whose keywords
 * lack wizard; a null warscroll makes that second part false. gaveAllSpellsFromArtefact needs the
 * new artefact in allSpellGivingArtefacts and a wizard keyword.
 */
fun AzyrUnit.setUnitArtefact(newArtefact: String?) {
    val spellTakingAbilities = listOf("Midnight Tome", "Dark Acolyte")
    val takesAllSpellsFromArtefact = allSpellGivingArtefacts.any { spellTakingAbility ->
        spellTakingAbility.equals(artefact, true)
    } || spellTakingAbilities.any { spellTakingAbility -> spellTakingAbility.equals(artefact, true) } && warscroll?.keywords?.any { keyword ->
        keyword.equals("wizard", true)
    } == false
    val gaveAllSpellsFromArtefact = allSpellGivingArtefacts.any { spellTakingAbility ->
        newArtefact.equals(spellTakingAbility, true)
    } && warscroll?.keywords?.any { keyword -> keyword.equals("wizard", true) } ?: false
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        artefact = newArtefact
        // Clearing runs before the refill, so swapping one spell-giving artefact for another ends
        // with only the new group's spells. If no group matches, the unit is left with no spells.
        if (takesAllSpellsFromArtefact) {
            spells.clear()
        }
        if (gaveAllSpellsFromArtefact) {
            addAllSpellsToUnit(this, it)
        }
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

/**
 * takingAllSpells only looks at traits already on the unit, before newTrait is added. If any of
 * them is spell-giving, the spell list is wiped, whatever newTrait is. The list is refilled only
 * when newTrait itself is spell-giving and the unit is a wizard. Trait names match here ignoring
 * case, but the duplicate check when adding is exact.
 */
fun AzyrUnit.addUnitCommandTrait(newTrait: String) {
    val takingAllSpells = allSpellGivingTraits.any { spellTakingTrait ->
        commandTraits.any { trait -> trait.equals(spellTakingTrait, true) }
    }
    val addingAllSpells = allSpellGivingTraits.any { spellGivingTrait ->
        newTrait.equals(spellGivingTrait, true)
    } && warscroll?.keywords?.any { keyword -> keyword.equals("wizard", true) } ?: false
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        if (!commandTraits.contains(newTrait)) {
            commandTraits.add(newTrait)
        }
        if (takingAllSpells) {
            spells.clear()
        }
        if (addingAllSpells) {
            addAllSpellsToUnit(this, it)
        }
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }

}

/**
 * Finds the army by scanning every stored RealmArmy for one whose units include this unit's id.
 * first throws NoSuchElementException when no stored army holds the unit.
 */
fun addAllSpellsToUnit(unit: AzyrUnit, realm: Realm) {
    val army = realm.where(RealmArmy::class.java).findAll().first { army ->
        army.units.any { armyUnit ->
            unit.id == armyUnit.id
        }
    }
    addAllSpellsToUnit(unit, army)
}

/**
 * Picks the first spell group of the army's allegiance that has a keyword matching the division
 * name, ignoring case. A group also matches through the keyword mortisan when the unit carries
 * Nagash or Arkhan; && binds before || here. The unit's spells are replaced by that group's
 * traits. With no match, no allegiance or a null division name, the spells stay as they were.
 */
fun addAllSpellsToUnit(unit: AzyrUnit, army: RealmArmy) {
    val divisionName = army.division?.name
    val isNagashOrArkhanKeyword = unit.warscroll?.keywords?.any { keyword ->
        keyword.equals("Nagash", true) || keyword.equals("Arkhan", true)
    } ?: false
    army.allegiance?.spellGroups?.find { spellGroup ->
        spellGroup.keywords?.any { compoundKeyword ->
            compoundKeyword.keywords?.any { keyword ->
                keyword.equals(divisionName, true) || keyword.equals(
                    "mortisan",
                    true
                ) && isNagashOrArkhanKeyword
            } ?: false
        } ?: false
    }?.let { spellGroup ->
        unit.spells.clear()
        unit.spells.addAll(spellGroup.traits)
    }
}

/**
 * Requires the wizard keyword, then an artefact or any command trait from the spell-giving lists,
 * all compared ignoring case. A null artefact matches nothing.
 */
fun AzyrUnit.hasAllSpells(): Boolean {
    val isWizard = warscroll?.keywords?.any { keyword ->
        keyword.equals("wizard", true)
    } ?: false
    if (!isWizard) return false
    if (allSpellGivingArtefacts.any { spellGivingArtefact ->
            spellGivingArtefact.equals(artefact, true) }) {
        return true
    }
    return allSpellGivingTraits.any { spellGivingTrait ->
        commandTraits.any { trait -> spellGivingTrait.equals(trait, true) }
    }
}

/**
 * Removes only the last footnote entry on each call. With three footnotes, two remain; with zero
 * or one, nothing is written.
 */
fun RealmArmy.removeExtraFootnote() {
    val footnotes = kharadronCode.filter { header -> header.type == "footnote" }
    if (footnotes.size > 1) {
        Realm.getDefaultInstance().use {
            it.beginTransaction()
            kharadronCode.remove(footnotes.last())
            it.commitTransaction()
        }
    }
}

/**
 * Removal from commandTraits is an exact match, while the reset checks ignore case. Removing one
 * of the listed traits or a spell-giving trait empties the spell list. Removing an extra-prayer
 * trait empties prayers.
 */
fun AzyrUnit.removeUnitCommandTrait(traitToRemove: String) {
    val spellResetting = (listOf("Amethyst Glow", "Arcane Bounty", "Fuelled by the Spirits",
        "Bursting with Power", "Grave-sand Bones", "Dark Acolyte", "Vast Intellect") +
            allSpellGivingTraits).any { trait -> traitToRemove.equals(trait, true) }
    val prayerResetting = extraPrayerCommandTraits.any { trait ->
        traitToRemove.equals(trait, true)
    }
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        commandTraits.remove(traitToRemove)
        // clearUnitSpells and clearUnitGeneralSpecificTrait(true) rely on the transaction begun
        // above, so they must stay between begin and commit.
        if (spellResetting) clearUnitSpells()
        if (prayerResetting) prayers.clear()
        if (traitToRemove == "Blackfang Crimelord") {
            clearUnitGeneralSpecificTrait(true)
        }
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.clearUnitCommandTraits() {
    Realm.getDefaultInstance().use {
        // Inside the inner any lambdas, it is the command trait being compared; it shadows the
        // Realm passed in by use.
        val spellResetting = (listOf("Amethyst Glow", "Arcane Bounty", "Fuelled by the Spirits",
            "Bursting with Power", "Grave-sand Bones", "Dark Acolyte", "Vast Intellect") +
                allSpellGivingTraits).any { trait ->
            commandTraits.any { trait.equals(it, true) }
        }
        val prayerResetting = extraPrayerCommandTraits.any { trait ->
            commandTraits.any { trait.equals(it, true) }
        }
        it.beginTransaction()
        if (spellResetting) clearUnitSpells()
        if (prayerResetting) prayers.clear()
        if (commandTraits.contains("Blackfang Crimelord")) {
            clearUnitGeneralSpecificTrait(true)
        }
        // This clear must stay after the checks above, which read commandTraits; cleared first,
        // none of the resets would fire.
        commandTraits.clear()
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

/**
 * Duplicates are skipped by exact string comparison, so each spell is held once.
 */
fun AzyrUnit.addUnitSpell(newSpell: String) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        if (!spells.contains(newSpell)) {
            spells.add(newSpell)
        }
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.removeUnitSpell(spellToRemove: String) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        spells.remove(spellToRemove)
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

/**
 * Begins no transaction, so callers must already hold a write transaction on this thread, as
 * removeUnitCommandTrait and clearUnitCommandTraits do.
 */
fun AzyrUnit.clearUnitSpells() {
    Realm.getDefaultInstance().use {
        spells.clear()
        it.copyToRealmOrUpdate(this)
    }
}

/**
 * Same duplicate rule as addUnitSpell, applied to prayers.
 */
fun AzyrUnit.addUnitPrayer(newPrayer: String) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        if (!prayers.contains(newPrayer)) {
            prayers.add(newPrayer)
        }
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.removeUnitPrayer(prayerToRemove: String) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        prayers.remove(prayerToRemove)
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.clearUnitPrayers() {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        prayers.clear()
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.setUnitWarbeat(newTrait: String?) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        warbeat = newTrait
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.addUnitGeneralSpecificTrait(newTrait: String) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        if (!generalSpecificTraits.contains(newTrait)) {
            generalSpecificTraits.add(newTrait)
        }
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

fun AzyrUnit.removeUnitGeneralSpecificTrait(traitToRemove: String) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        generalSpecificTraits.remove(traitToRemove)
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

/**
 * Pass true when a write transaction is already open on this thread. Realm doesn't allow nested
 * transactions, so beginning a second one there would throw.
 */
fun AzyrUnit.clearUnitGeneralSpecificTrait(inTransaction: Boolean) {
    Realm.getDefaultInstance().use {
        if (!inTransaction) {
            it.beginTransaction()
        }
        generalSpecificTraits.clear()
        it.copyToRealmOrUpdate(this)
        if (!inTransaction) {
            it.commitTransaction()
        }
    }
}

fun AzyrUnit.setUnitMountTrait(newTrait: String?) {
    Realm.getDefaultInstance().use {
        it.beginTransaction()
        mountTrait = newTrait
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

/**
 * Horrors of Tzeentch take their base cost from upgrades, with pink checked before blue. A unit
 * with both costs 200, and one with neither costs 60. Every other unit uses the warscroll's
 * points.
 */
fun AzyrUnit.getPointsInt(): Int {
    var points = 0
    val horrorsOfTzeentch = warscroll?.name.equals("horrors of tzeentch", true)
    if (horrorsOfTzeentch) {
        points = when {
            upgrades.any { horrorUpgrade -> horrorUpgrade.name.equals("pink horrors", true) } -> {
                200
            }
            upgrades.any { horrorUpgrade -> horrorUpgrade.name.equals("blue horrors", true) } -> {
                100
            }
            else -> 60
        }
    } else {
        warscroll?.also {
            points = it.points
        }
    }
    return warscroll?.run {
        // At maximum size a nonzero pointsMax replaces the scaled cost. With min 10, max 30,
        // points 100 and pointsMax 0, quantity 30 gives 100 * 30 / 10 = 300.
        return@run if (quantity == unitSizeMax) {
            // pointsMax comes from the warscroll, so at maximum size it also overrides the
            // upgrade-based Horrors cost.
            if (pointsMax != 0) {
                pointsMax
            } else {
                points * quantity / Math.max(unitSizeMin, 1)
            }
        } else {
            // Integer division rounds down: points 60, quantity 15 and min 10 give 900 / 10 = 90.
            // A minimum of 0 counts as 1. Without a warscroll, points stays 0, so the fallback
            // after ?: returns 0.
            points * quantity / Math.max(unitSizeMin, 1)
        }
    } ?: points * quantity / Math.max(warscroll?.unitSizeMin ?: 1, 1)
}

/**
 * Engine covens only count for a Warpcog Convocation. A base of 140 with covens of 60 x2 and 80 x1
 * gives 140 + 120 + 80 = 340. A coven without engineCoven data adds 0.
 */
fun AzyrBattalion.getPointsInt(): Int {
    val battalionPoints: Int = warscroll?.points ?: 0
    val covenPoints = if (isWarpcogConvocation) {
        engineCovens.sumBy { coven ->
            (coven?.engineCoven?.points ?: 0) * coven.count
        }
    } else 0
    return battalionPoints + covenPoints
}

/**
 * Covens with a count of 0 or less are dropped. Each remaining one becomes its print name plus x
 * and the count, with an empty name when engineCoven is missing.
 */
fun AzyrBattalion.getCovenStrings(): List<String> {
    return engineCovens.filter { coven ->
        coven.count > 0
    }.map { coven ->
        (coven.engineCoven?.printName ?: "") + " x" + coven.count
    }
}

/**
 * The weapon is looked up by exact name before the transaction. first throws
 * NoSuchElementException when the warscroll lists no weapon of that name. Adding skips a weapon
 * already present, and add false removes it.
 */
fun AzyrUnit.addWeapon(weaponName: String, add: Boolean) {
    Realm.getDefaultInstance().use {
        val weapon = warscroll?.weapons?.first { weapon -> weapon.name == weaponName }
        it.beginTransaction()
        if (add && !weapons.contains(weapon)) {
            weapons.add(weapon)
        } else if (!add) {
            weapons.remove(weapon)
        }
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

/**
 * Same lookup and toggle as addWeapon, applied to upgrades. These upgrades set the Horrors of
 * Tzeentch cost in getPointsInt.
 */
fun AzyrUnit.addUpgrade(upgradeName: String, add: Boolean) {
    Realm.getDefaultInstance().use {
        val upgrade = warscroll?.upgrades?.first { upgrade -> upgrade.name == upgradeName }
        it.beginTransaction()
        if (add && !upgrades.contains(upgrade)) {
            upgrades.add(upgrade)
        } else if (!add) {
            upgrades.remove(upgrade)
        }
        it.copyToRealmOrUpdate(this)
        it.commitTransaction()
    }
}

/**
 * A unit qualifies when one of its keywords matches a listed keyword, ignoring case. It also needs
 * to lack the allegiance keyword: the first keyword of the allegiance, or else of the alliance
 * allegiance. first() throws on an empty keyword list. When both are missing, the keyword is null,
 * matches nothing, and every listed unit counts as a harbinger.
 */
fun AzyrUnit.isHarbinger(army: RealmArmy): Boolean {
    val harbingerKeywords = arrayListOf("LORD-ORDINATOR", "DARKOATH WARQUEEN",
        "FUNGOID CAVE-SHAMAN", "KNIGHT OF SHROUDS")
    var isHarbinger = false
    warscroll?.keywords?.also { keywords ->
        if (keywords.any { keyword ->
                harbingerKeywords.any { harbingerKeyword ->
                    harbingerKeyword.equals(keyword, true)
                }
            }) {
            // A harbinger is a unit that doesn't belong to the army's own allegiance
            val allegianceKeyword = army.allegiance?.keywords?.first() ?: army.allianceAllegiance?.keywords?.first()
            if (!keywords.any { keyword -> keyword.equals(allegianceKeyword, true) }) {
                isHarbinger = true
            }
        }
    }
    return isHarbinger
}

/**
 * True only when the allegiance name is Ossiarch Bonereapers, ignoring case, and the unit has a
 * Nagash or Arkhan keyword. A missing allegiance, warscroll or keyword list gives false.
 */
fun takesAllSpells(unit: AzyrUnit, army: RealmArmy): Boolean {
    val armyAllegiance = army.allegiance?.name
    if (armyAllegiance.equals("ossiarch bonereapers", true)) {
        unit.warscroll?.keywords?.any { keyword ->
            keyword.equals("nagash", true) || keyword.equals("arkhan", true)
        }?.also { hasKeyword ->
            if (hasKeyword) return true
        }
    }
    return false
}
