/*
 * Holds Realm helpers for battle selection. They count selected entries across the Warscroll and
 * MyBattleItem tables and find the record behind an Epub entry from its type. They also set a
 * record's selected flag and build the faction list for a grand alliance filter. Each Realm helper
 * opens the default instance itself and closes it before returning.
 */
package com.melvoto.ageofsigmar.warscrolls

import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollCollection
import com.melvoto.epubviewer.models.Epub

import io.realm.Realm

const val BATTLE_PACK_PREFIX = "battlePack:"
const val BOOK_PREFIX = "book:"
const val WARSCROLL_PREFIX = "warscroll:"

/**
 * The result sums both tables, so 3 selected warscrolls and 2 selected book items give 5.
 */
fun getCountSelectedForBattle(): Int {
    val realm = Realm.getDefaultInstance()
    val warscrollCount =
        realm.where(Warscroll::class.java).equalTo("selectedForBattle", true).count()
            .toInt()
    val warscrollEpubCount =
        realm.where(MyBattleItem::class.java).equalTo("selectedForBattle", true).count()
            .toInt()
    realm.close()
    return warscrollCount + warscrollEpubCount
}

/**
 * WARSCROLL entries are matched by id in the Warscroll table, and the three book section types are
 * matched in MyBattleItem. Any other type returns null, and so does an id with no match.
 */
fun Epub.getWarscrollBaseForItem(type: Type): WarscrollBase? {

    return when (type) {
        Type.WARSCROLL -> {
            val realm = Realm.getDefaultInstance()
            val warscroll =
                realm.where(Warscroll::class.java).equalTo("_id", id).findFirst()
            realm.close()
            warscroll
        }

        Type.ALLEGIANCE_ABILITIES,
        Type.BATTLEPLAN,
        Type.TIME_OF_WAR,
        -> {
            val realm = Realm.getDefaultInstance()
            val warscrollEpub =
                realm.where(MyBattleItem::class.java).equalTo("_id", id).findFirst()
            realm.close()
            warscrollEpub
        }

        else -> {
            null
        }
    }
}

/**
 * A null scroll is ignored. Otherwise the flag is written inside a transaction, because Realm only
 * allows writes to managed objects within one.
 */
fun setSelectedForBattle(scroll: WarscrollBase?, selectedForBattle: Boolean) {
    if (scroll != null) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            scroll.isSelectedForBattle = selectedForBattle
        }
        realm.close()
    }
}

/**
 * When alliance equals allString, factions come from every unit, and otherwise only from units of
 * that grand alliance. For example, units with factions [A, B] and [B, C] give [allString, A, B,
 * C].
 */
fun getFactions(alliance: String, allString: String): List<String> {
    val units = WarscrollCollection().get()

    val checkAll = (alliance == allString)

    val factionsFound = hashSetOf<String>()

    units.filter {
        checkAll || (alliance == it.grandAlliance)
    }.forEach {
        factionsFound.addAll(it.factions)
    }

    val factions = arrayListOf<String>()
    factions.addAll(factionsFound.distinct())
    // The set has already removed duplicates, and sorting is skipped when there is at most one
    // entry.
    if (factions.size > 1) {
        factions.sortBy { it }
    }

    // allString always comes first, so the list is never empty even when no unit matches.
    factions.add(0, allString)

    return factions
}
