/*
 * Builds one flat list of group headers and warscrolls from four Realm queries: unit, battalion,
 * endless spell and scenery records. Each query result is wrapped as live data and fed into a
 * mediator, which holds the unfiltered combined list. Five mutable filter values are also mediator
 * sources, so changing any of them pushes the same list through again. A mapping over the mediator
 * filters each entry by its kind, groups the survivors under faction or category titles sorted by
 * key, and puts a FactionAlliance header before each group. The Realm instance is used for the
 * model's whole life and closed in onCleared.
 */
package com.melvoto.ageofsigmar.warscrolls.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.melvoto.ageofsigmar.warscrolls.RealmLiveData
import com.melvoto.ageofsigmar.warscrolls.asLiveData
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll

import io.realm.Realm

/**
 * The queries run in init on this realm, and onCleared closes it, so the realm is closed when the
 * view model is cleared even if the caller passed it in.
 */
class UnitWarscrollViewModel(private val realm: Realm = Realm.getDefaultInstance()) : ViewModel() {
    /**
     * Typed as out WarscrollData so that all four result lists can be joined into one
     * List<WarscrollData> for the mediator.
     */
    private val unitWarscrollLiveData: RealmLiveData<out WarscrollData>
    private val battalionWarscrollLiveData: RealmLiveData<out WarscrollData>
    private val endlessSpellLiveData: RealmLiveData<out WarscrollData>
    private val sceneryWarscrollLiveData: RealmLiveData<out WarscrollData>

    /**
     * Filters start with no value. A null or empty name, alliance or faction list places no
     * restriction on the list. Only an explicit false in showBattalions hides battalions, and only
     * true in matchedPlayOnly requires points.
     */
    val nameFilter = MutableLiveData<String>()
    val grandAllianceFilter = MutableLiveData<String>()
    val factionFilter = MutableLiveData<List<String>>()
    val showBattalions = MutableLiveData<Boolean>()
    val matchedPlayOnly = MutableLiveData<Boolean>()

    /**
     * Holds the unfiltered combined list, always in the order units, battalions, endless spells,
     * scenery. Filtering happens downstream in the map.
     */
    private val mediator = MediatorLiveData<List<WarscrollData>>()

    val scrollsAndHeadersFlattened: LiveData<List<Any>>

    init {
        val unitWarscrollTargets = realm.where(UnitWarscroll::class.java).findAll()
        unitWarscrollLiveData = unitWarscrollTargets.asLiveData()

        val battalionWarscrollTargets = realm.where(BattalionWarscroll::class.java).findAll()
        battalionWarscrollLiveData = battalionWarscrollTargets.asLiveData()

        val endlessSpellTargets = realm.where(EndlessSpell::class.java).findAll()
        endlessSpellLiveData = endlessSpellTargets.asLiveData()

        val sceneryWarscrollTargets = realm.where(SceneryWarscroll::class.java).findAll()
        sceneryWarscrollLiveData = sceneryWarscrollTargets.asLiveData()

        // The combined list is only emitted once every source has a value
        mediator.addSource(unitWarscrollLiveData) { results ->
            results?.let {
                // Each source listener checks the other three for values. If the units arrive
                // first, nothing is emitted; the listener of whichever source arrives last then
                // emits the full list.
                val battalions = battalionWarscrollLiveData.value
                if (battalions != null) {
                    val endlessSpells = endlessSpellLiveData.value
                    if (endlessSpells != null) {
                        val scenery = sceneryWarscrollLiveData.value
                        if (scenery != null) {
                            // List plus operators build a new list each time, so any change to one
                            // query rebuilds the whole combined list.
                            mediator.value = it + battalions + endlessSpells + scenery
                        }
                    }
                }
            }
        }

        // Same join as the unit listener. The incoming value replaces the stored battalion value,
        // which has not been read yet.
        mediator.addSource(battalionWarscrollLiveData) { battalions ->
            val units = unitWarscrollLiveData.value
            if (units != null) {
                battalions?.let {
                    val endlessSpells = endlessSpellLiveData.value
                    if (endlessSpells != null) {
                        val scenery = sceneryWarscrollLiveData.value
                        if (scenery != null) {
                            mediator.value = units + it + endlessSpells + scenery
                        }
                    }
                }
            }
        }

        mediator.addSource(endlessSpellLiveData) { endlessSpells ->
            val units = unitWarscrollLiveData.value
            if (units != null) {
                val battalions = battalionWarscrollLiveData.value
                if (battalions != null) {
                    endlessSpells?.let {
                        val scenery = sceneryWarscrollLiveData.value
                        if (scenery != null) {
                            mediator.value = units + battalions + it + scenery
                        }
                    }
                }
            }
        }

        mediator.addSource(sceneryWarscrollLiveData) { scenery ->
            val units = unitWarscrollLiveData.value
            if (units != null) {
                val battalions = battalionWarscrollLiveData.value
                if (battalions != null) {
                    val endlessSpells = endlessSpellLiveData.value
                    if (endlessSpells != null) {
                        scenery?.let {
                            mediator.value = units + battalions + endlessSpells + it
                        }
                    }
                }
            }
        }

        // Re-emit the current list so the filters are applied again
        mediator.addSource(nameFilter) {
            // Every filter re-triggers filtering, so a change to any of them shows at once.
            mediator.value = mediator.value
        }
        // Setting the mediator to its own value still dispatches to observers, which reruns the
        // filtering map with the new filter state.
        mediator.addSource(grandAllianceFilter) {
            mediator.value = mediator.value
        }
        mediator.addSource(factionFilter) {
            mediator.value = mediator.value
        }
        mediator.addSource(showBattalions) {
            mediator.value = mediator.value
        }
        mediator.addSource(matchedPlayOnly) {
            mediator.value = mediator.value
        }

        // Runs on every mediator emission. For example, a group "A" holding warscrolls s1 and s2
        // flattens to [header(A), s1, s2].
        scrollsAndHeadersFlattened = Transformations.map(mediator) { scrolls ->
            val warscrolls = filterWarscrolls(scrolls)
            val grouped = groupByFactions(warscrolls)
            grouped.flatMap { (faction, warscrolls) ->
                listOf(FactionAlliance(faction, this.grandAllianceForFaction(warscrolls))) + warscrolls
            }
        }
    }

    /**
     * The header's alliance comes only from the first warscroll in the group. Endless spell and
     * scenery groups, and any null or unmatched alliance text, fall back to Order. Matching
     * ignores case, so "ORDER" gives Alliance.Order.
     */
    private fun grandAllianceForFaction(warscrolls: List<WarscrollData>): Alliance {
        val first = warscrolls.firstOrNull()
        if (first != null) {
            val grandAlliance = when (first) {
                is UnitWarscroll -> first.grandAlliance
                is BattalionWarscroll -> first.grandAlliance
                else -> return Alliance.Order
            }

            if (grandAlliance != null) {
                for (alliance in Alliance.values()) {
                    if (alliance.name.equals(grandAlliance, ignoreCase = true)) {
                        return alliance
                    }
                }
            }
        }

        return Alliance.Order
    }

    private fun filterWarscrolls(warscrollData: List<WarscrollData>): List<WarscrollData> {
        return warscrollData.filter { warscroll ->
            matchesFilters(warscroll)
        }
    }

    /**
     * Each branch applies the name filter to that kind's own fields. Alliance is checked only for
     * units and battalions. Scenery ignores matchedPlayOnly. Entries of any other type always
     * pass.
     */
    private fun matchesFilters(data: WarscrollData): Boolean {
        val alliance = this.grandAllianceFilter.value
        val factions = this.factionFilter.value

        if (data is UnitWarscroll) {
            val name = this.nameFilter.value
            if (!name.isNullOrEmpty() &&
                !data.name.contains(name, ignoreCase = true) &&
                !data.keywords.any { it.contains(name, ignoreCase = true) } &&
                !(data.warMachine?.keywords?.any { it.contains(name, ignoreCase = true) } ?: false)
            ) return false
            if (!alliance.isNullOrEmpty() &&  !data.grandAlliance.equals(alliance, ignoreCase = true)) return false
            // A unit passes the faction filter when it has at least one faction that is an exact,
            // case-sensitive member of the filter list. A unit with an empty factions list fails
            // even when no faction filter is set, because any over an empty list is false.
            return data.factions.any { factions == null || factions.isEmpty() || factions.contains(it) } &&
                    (this.matchedPlayOnly.value != true || data.points > 0)
        } else if (data is BattalionWarscroll) {
            // A null showBattalions value keeps battalions visible.
            if (this.showBattalions.value == false) return false
            val name = this.nameFilter.value
            if (!name.isNullOrEmpty() &&
                !data.name.contains(name, ignoreCase = true) &&
                !data.faction.contains(name, ignoreCase = true)
            ) return false
            if (!alliance.isNullOrEmpty() &&  !data.grandAlliance.equals(alliance, ignoreCase = true)) return false
            // Unlike the unit check, this comparison lowercases both sides, so "ABC" in the filter
            // matches a battalion faction "abc".
            if (!(factions == null || factions.isEmpty()) &&
                !factions.map { it.toLowerCase() }.contains(data.faction.toLowerCase())
            ) return false
            return this.matchedPlayOnly.value != true || data.points > 0
        } else if (data is EndlessSpell) {
            val name = this.nameFilter.value
            if (!name.isNullOrEmpty() &&
                !data.name.contains(name, ignoreCase = true) &&
                !data.keywords.any { it.contains(name, ignoreCase = true) }
            ) return false
            // Any non-empty faction filter hides every endless spell, because they are not tied to
            // a faction here.
            return (factions == null || factions.isEmpty()) &&
                    (this.matchedPlayOnly.value != true || data.points > 0)
        } else if (data is SceneryWarscroll) {
            val name = this.nameFilter.value
            if (!name.isNullOrEmpty() &&
                !data.name.contains(name, ignoreCase = true) &&
                !data.keywords.any { it.contains(name, ignoreCase = true) }
            ) return false
            return (factions == null || factions.isEmpty())
        }

        return true
    }

    /**
     * Units are added under each of their factions, so a unit with two factions appears in two
     * groups of the flattened list. Endless spells are grouped by their category's plural title,
     * or under "Endless Spells" when no category key matches.
     */
    private fun groupByFactions(ungroupedScrolls: List<WarscrollData>): Map<String, List<WarscrollData>> {
        val result: MutableMap<String, MutableList<WarscrollData>> = mutableMapOf()

        ungroupedScrolls.forEach { warscroll ->
            when (warscroll) {
                is UnitWarscroll -> {
                    warscroll.factions.forEach { faction ->
                        val factionUnits = result.getOrElse(faction) { mutableListOf() }
                        factionUnits.add(warscroll)
                        result[faction] = factionUnits
                    }
                }
                is BattalionWarscroll -> {
                    val faction = warscroll.faction
                    val factionUnits = result.getOrElse(warscroll.faction) { mutableListOf() }
                    factionUnits.add(warscroll)
                    result[faction] = factionUnits
                }
                is EndlessSpell -> {
                    val title = EndlessSpellCategory.values()
                        .firstOrNull { it.key == warscroll.category }
                        ?.titlePlural
                        ?: "Endless Spells"

                    val factionUnits = result.getOrElse(title) { mutableListOf() }
                    factionUnits.add(warscroll)
                    result[title] = factionUnits
                }
                is SceneryWarscroll -> {
                    val title = "Scenery"
                    val factionUnits = result.getOrElse(title) {mutableListOf()}
                    factionUnits.add(warscroll)
                    result[title] = factionUnits
                }
            }
        }

        // Keys are sorted in natural String order, which is case-sensitive. Category titles such
        // as "Scenery" therefore sit among the faction names alphabetically, and uppercase keys
        // come before lowercase ones.
        return result.toSortedMap()
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the realm makes the query results held by the four sources unusable afterwards.
        realm.close()
    }
}
