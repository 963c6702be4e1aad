package com.melvoto.ageofsigmar.warscrolls.views

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import io.realm.Case
import io.realm.Realm

/**
 * Holds the filter state. Constructor values seed it once, and every change to the alliance or
 * factions rebuilds adapterData.
 */
class WarscrollFilterViewModel(
    initialGA: String?,
    initialSelectedFactions: List<String>,
    initialBattalionToggle: Boolean,
    initialMatchedPlayToggle: Boolean
) : ViewModel() {

    val adapterData = MutableLiveData<List<Pair<String, Boolean>>>()
    val showBattalionToggle = MutableLiveData<Boolean>()
    val matchedPlayToggle = MutableLiveData<Boolean>()
    /**
     * A null value means there is no alliance filter, and every warscroll is queried.
     */
    val grandAllianceFilter = MutableLiveData<String>()
    /**
     * Always trimmed to the factions currently listed; see fetchFactionsList.
     */
    private var selectedFactions: MutableList<String> = mutableListOf()

    init {
        grandAllianceFilter.value = initialGA
        this.selectedFactions = initialSelectedFactions.toMutableList()
        showBattalionToggle.value = initialBattalionToggle
        matchedPlayToggle.value = initialMatchedPlayToggle
        fetchFactionsList()
    }

    fun clearSelection() {
        grandAllianceFilter.value = null
        selectedFactions = listOf<String>().toMutableList()
        fetchFactionsList() // Trigger a re-fetch to reset the UI
    }

    private fun fetchFactionsList() {
        // Factions named like an alliance, compared case-insensitively, are left out of the list.
        val grandAlliances = Alliance.values().map { it.name }

        val realm = Realm.getDefaultInstance()
        val request = realm.where(UnitWarscroll::class.java)

        grandAllianceFilter.value?.let {
            request.equalTo("grandAlliance", it, Case.INSENSITIVE)
        }

        // Fetch the warscrolls from Realm based on the current filter
        val warscrolls = request.findAll()

        // Extract all factions, flatten them into one list, and remove duplicates
        val allFactions = warscrolls.flatMap { it.factions }.distinct()
        realm.close()

        // Filter out faction names that match the grand alliance names
        val filteredFactions = allFactions
            .filterNot { faction -> grandAlliances.any { it.equals(faction, ignoreCase = true) } }
            .sorted()

        // If a faction is no longer available due to the filter change, remove it from selectedFactions
        selectedFactions = selectedFactions.filter { filteredFactions.contains(it) }.toMutableList()

        // Example: listed factions A, B and C with B and X selected. X is dropped from the
        // selection, and the rows become (A,false), (B,true), (C,false).
        adapterData.value = filteredFactions.map { faction ->
            faction to selectedFactions.contains(faction)
        }
    }


    fun updateGA(grandAlliance: String?) {
        grandAllianceFilter.value = grandAlliance

        fetchFactionsList() // Re-fetch to apply the new filter
    }

    fun getSelectedFactions(): Array<String> {
        return adapterData.value?.filter { it.second }?.map { it.first }?.toTypedArray() ?: arrayOf()
    }

    fun updateSelectedFactions(faction: String) {
        // The same faction tapped twice ends up unselected again.
        if (selectedFactions.contains(faction)) {
            selectedFactions.remove(faction)
        } else {
            selectedFactions.add(faction)
        }
        fetchFactionsList() // Re-fetch to apply the change in selection
    }

    fun updateBattalionToggle(showBattalions: Boolean) {
        showBattalionToggle.value = showBattalions
    }

    fun updateMatchedPlayToggle(matchedPlay: Boolean) {
        matchedPlayToggle.value = matchedPlay
    }
}
