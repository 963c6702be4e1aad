/*
 * Shows the ability groups of an army in a list and returns the tapped item to the caller as an
 * activity result. A subclass supplies the presenter and the key of the result extra. The
 * companion getIntent packs the army id, warscroll id and ability-group type into the intent, and
 * onCreate reads them back and hands them to the presenter's load. The presenter pushes groups
 * through renderGroups into the adapter. A tap arrives in allegianceItemClicked, which sets
 * RESULT_OK with the item and finishes.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.ArmyAllegianceItemAdapter
import com.melvoto.ageofsigmar.army.presenters.AllegianceAbilityPickerPresenter
import com.melvoto.ageofsigmar.common.utils.SpaceItemDecoration
import com.melvoto.ageofsigmar.warscrolls.models.SelectableAbilityGroup

abstract class AllegianceAbilityPickerActivity : AppCompatActivity(),
        AllegianceAbilityPickerView {

    /**
     * Nullable so onDestroy can drop the view references; every use goes through safe calls.
     */
    private var recycler: RecyclerView? = null
    private var toolbar: Toolbar? = null
    /**
     * Created in onCreate, so renderGroups must not run before onCreate or the lateinit access
     * throws.
     */
    private lateinit var adapter: ArmyAllegianceItemAdapter

    private lateinit var presenter: AllegianceAbilityPickerPresenter
    /**
     * Called once in onCreate; the subclasses shown each return a fresh
     * AllegianceItemPickerPresenter bound to this activity.
     */
    protected abstract fun getPresenter(): AllegianceAbilityPickerPresenter
    // Key of the result extra that carries the picked item
    protected abstract fun getExtraString() : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_artefact_picker)

        recycler = findViewById(R.id.recycler)
        toolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = ArmyAllegianceItemAdapter(this@AllegianceAbilityPickerActivity, R.layout.row_unit_option_picker, false)
        recycler?.layoutManager = LinearLayoutManager(this@AllegianceAbilityPickerActivity)
        recycler?.adapter = adapter
        // The divider dimension is a float in pixels and is truncated to Int, so 8.7 px becomes 8
        // px of spacing.
        recycler?.addItemDecoration(SpaceItemDecoration(resources.getDimension(R.dimen.divider).toInt()))

        // The field is assigned before load runs, so the presenter already exists if it reports
        // back during load.
        presenter = getPresenter()
        // getStringExtra gives null for any extra that is missing, which happens if the activity
        // is started with an intent not built by getIntent.
        presenter.load(intent.getStringExtra(EXTRA_ARMY_ID), intent.getStringExtra(EXTRA_WARSCROLL_ID), intent.getStringExtra(EXTRA_SELECT_ABILITY_GROUP_TYPE))
    }

    override fun renderGroups(abilityGroups: List<SelectableAbilityGroup>) {
        adapter.update(abilityGroups)
    }

    override fun allegianceItemClicked(allegianceItem: String) {
        // setResult returns Unit, so also only sequences finish after the result is stored; the
        // picked string travels under the subclass key.
        setResult(RESULT_OK, Intent().putExtra(getExtraString(), allegianceItem)).also {
            finish()
        }
    }

    /**
     * Removal taps are ignored because this picker only adds an item.
     */
    override fun allegianceItemRemoveClicked(allegianceItem: String) { }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow enabled in onCreate arrives as android.R.id.home; finishing here without
        // setResult leaves the result as RESULT_CANCELED.
        if(item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        recycler = null
        toolbar = null
    }

    companion object {
        private const val EXTRA_WARSCROLL_ID = "scroll_id"
        private const val EXTRA_ARMY_ID = "army_id"
        private const val EXTRA_SELECT_ABILITY_GROUP_TYPE = "select_ability_group_type"

        /**
         * Subclasses call this with their own class so the shared extra keys stay private to the
         * base.
         */
        fun getIntent(context : Context, clazz : Class<out AllegianceAbilityPickerActivity>, warscrollId : String, armyId : String, abilityType: String)
                = Intent(context, clazz).apply {
            putExtra(EXTRA_SELECT_ABILITY_GROUP_TYPE, abilityType)
            putExtra(EXTRA_ARMY_ID, armyId)
            putExtra(EXTRA_WARSCROLL_ID, warscrollId)
        }
    }

}
