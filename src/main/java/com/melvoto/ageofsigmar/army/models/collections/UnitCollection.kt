/*
 * Wraps the default Realm instance to read, look up and delete stored army entries. One instance
 * is opened per UnitCollection object and used by all its methods.
 */
package com.melvoto.ageofsigmar.army.models.collections

import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrScenery
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.views.removeExtraFootnote
import io.realm.Realm
import io.realm.RealmResults

class UnitCollection {
    private val realm = Realm.getDefaultInstance()

    fun get(): RealmResults<AzyrUnit> {
        return realm.where(AzyrUnit::class.java).findAll()
    }

    /**
     * All four tables are queried. The result is the first match in the order unit, battalion,
     * spell, then scenery, or null if none matches, so callers must check the returned type.
     */
    operator fun get(id: String): Any? {
        val unit = realm.where(AzyrUnit::class.java).equalTo("id", id).findFirst()
        val battalion = realm.where(AzyrBattalion::class.java).equalTo("id", id).findFirst()
        val spell = realm.where(AzyrSpell::class.java).equalTo("id", id).findFirst()
        val scenery = realm.where(AzyrScenery::class.java).equalTo("id", id).findFirst()
        return unit ?: battalion ?: spell ?: scenery
    }

    fun remove(azyrUnit: AzyrUnit) {
        //Find database unit that relates to the azyr unit
        val unit = realm.where(AzyrUnit::class.java).equalTo("id", azyrUnit.id).findFirst() ?: return
        //Clean up associated footnotes
        val isScholar = unit.commandTraits.any { it.equals("A Scholar and an Arkanaut", true) }
        if (isScholar) {
            val armies = realm.where(RealmArmy::class.java).findAll()
            // first throws if no army contains the unit, so a scholar unit must belong to some
            // army. Its footnote is cleared while the unit still exists, before the deletion
            // below.
            val army = armies.first { it.units.contains(unit) }
            army.removeExtraFootnote()
        }
        //remove unit
        realm.beginTransaction()
        unit.deleteFromRealm()
        realm.commitTransaction()
    }
}
