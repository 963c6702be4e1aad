/*
 * Hosts a RecyclerView for picking a warscroll filter (a grand alliance, a set of factions and two
 * on/off settings) and returns the result to the calling activity. onCreate reads the starting
 * filter from intent extras and passes it to WarscrollFilterViewModel through FilterModelProvider.
 * It then wires the WarscrollFilterAdapter's change callbacks to the view model's update methods.
 * Every LiveData observer sends the full current state back to the adapter, so a change to any one
 * value redraws the list with all four. The save menu item packs the current values into a result
 * intent, and the clear item resets the grand alliance and the factions.
 */
package com.melvoto.ageofsigmar.warscrolls.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.warscrolls.adapters.WarscrollFilterAdapter

class WarscrollFilterActivity : AppCompatActivity() {

    private lateinit var viewModel: WarscrollFilterViewModel

    /**
     * Keys of the extras in the result intent built when the filter is saved.
     */
    val RESULT_FILTER_GA = "result_ga"

    val RESULT_FILTER_FACTIONS = "result_factions"
    val RESULT_FILTER_BATTALIONS = "result_battalions"
    val RESULT_FILTER_MATCHED_PLAY = "result_matched_play"

    val adapter = WarscrollFilterAdapter()

    companion object {
        private const val ARG_FACTION_NAMES: String = "faction_name"
        private const val ARG_GRAND_ALLIANCE: String = "ga_name"
        private const val ARG_BATTALION_TOGGLE: String = "batt_toggle"
        private const val ARG_MATCHED_PLAY_TOGGLE: String = "matched_toggle"
    }

    /**
     * Without extras, this returns before any view or view model is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unwrap args or return early
        val extras = intent.extras ?: return
        val selectedGA: String? = extras.getString(ARG_GRAND_ALLIANCE)
        // A missing faction array becomes an empty list. The two toggles read as false when
        // absent.
        val selectedFactions: List<String> = extras.getStringArray(ARG_FACTION_NAMES)?.toList() ?: listOf()
        val battalionToggle: Boolean = extras.getBoolean(ARG_BATTALION_TOGGLE)
        val matchedPlayToggle: Boolean = extras.getBoolean(ARG_MATCHED_PLAY_TOGGLE)

        // The factory's arguments are used only when no view model exists yet. After a
        // configuration change, the retained view model keeps its current state.
        viewModel = ViewModelProviders.of(this, FilterModelProvider(selectedGA, selectedFactions, battalionToggle, matchedPlayToggle)).get(WarscrollFilterViewModel::class.java)

        val root = LayoutInflater.from(this).inflate(R.layout.dialog_warscroll_filter, null)
        val recycler = root.findViewById<RecyclerView>(R.id.recycler)
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setContentView(root)

        val grandAllianceData = viewModel.grandAllianceFilter.value
        val adapterData = viewModel.adapterData.value ?: listOf()
        val showBattalions = viewModel.showBattalionToggle.value ?: true
        val showMatchedPlayOnly = viewModel.matchedPlayToggle.value ?: true

        // Null toggle values fall back to true here and in every observer below.
        adapter.updateSelection(grandAllianceData, adapterData, showBattalions, showMatchedPlayOnly)
        // Tapping the grand alliance that is already selected clears the filter. For example, with
        // "ORDER" selected, tapping "ORDER" sends null, while tapping "CHAOS" sends "CHAOS".
        adapter.onChangeGA = { ga ->
            val newGrandAlliance: String? = if (viewModel.grandAllianceFilter.value == ga) { null } else { ga }
            viewModel.updateGA(newGrandAlliance)
        }
        adapter.onChangeFactions = { faction ->
            viewModel.updateSelectedFactions(faction)
        }
        adapter.onChangeShowBattalions = { b ->
            viewModel.updateBattalionToggle(b)
        }

        adapter.onChangeMatchPlayOnly = { b ->
            viewModel.updateMatchedPlayToggle(b)
        }

        // Each observer receives only the value that changed. It re-reads the other three so that
        // updateSelection always gets a complete state. LiveData also delivers the latest value
        // once the activity starts, which repeats the call made above.
        viewModel.grandAllianceFilter.observe(this) {
            val data = viewModel.adapterData.value ?: listOf()
            val showBattalions = viewModel.showBattalionToggle.value ?: true
            val matchedPlay = viewModel.matchedPlayToggle.value ?: true
            adapter.updateSelection(it, data, showBattalions, matchedPlay)
        }

        viewModel.adapterData.observe(this) {
            val grandAlliance = viewModel.grandAllianceFilter.value
            val showBattalions = viewModel.showBattalionToggle.value ?: true
            val matchedPlay = viewModel.matchedPlayToggle.value ?: true
            adapter.updateSelection(grandAlliance, it ?: listOf(), showBattalions, matchedPlay)
        }

        viewModel.showBattalionToggle.observe(this) {
            val data = viewModel.adapterData.value ?: listOf()
            val show = it ?: true
            val matchedPlay = viewModel.matchedPlayToggle.value ?: true
            adapter.updateSelection(viewModel.grandAllianceFilter.value, data, show, matchedPlay)
        }

        viewModel.matchedPlayToggle.observe(this) {
            val data = viewModel.adapterData.value ?: listOf()
            val showBattalions = viewModel.showBattalionToggle.value ?: true
            adapter.updateSelection(viewModel.grandAllianceFilter.value, data, showBattalions, it ?: true)
        }

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.menu_warscroll_filter, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }

        if (item?.itemId == R.id.saveFilter) {
            val intent = Intent()

            intent.putExtra(RESULT_FILTER_GA, viewModel.grandAllianceFilter.value)
            // Only factions flagged true in adapterData are returned. The view model drops
            // selections that the current grand alliance no longer shows.
            intent.putExtra(RESULT_FILTER_FACTIONS, viewModel.getSelectedFactions())
            intent.putExtra(RESULT_FILTER_BATTALIONS, viewModel.showBattalionToggle.value ?: true)
            // Here a null matched-play value falls back to false, unlike the true used for
            // display.
            intent.putExtra(RESULT_FILTER_MATCHED_PLAY, viewModel.matchedPlayToggle.value ?: false)

            // The home button finishes without setting a result, so the caller sees
            // RESULT_CANCELED. Only saving sends RESULT_OK.
            setResult(Activity.RESULT_OK, intent)
            finish()
            return true
        }

        if (item?.itemId == R.id.clear) {
            // Clearing leaves both toggles as they are and falls through to the default handling.
            viewModel.clearSelection()
        }

        return super.onOptionsItemSelected(item)
    }
}
