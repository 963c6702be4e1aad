/*
 * Shows the warscrolls that fit one battlefield role and adds the one the user picks to a stored
 * army. The army id, role and optional contingent arrive as intent extras; onCreate loads them,
 * and refreshRecycler then fills the adapter using the role, the search text and the allies mode.
 * When the adapter reports a pick through the listener methods, the warscroll is looked up and
 * handed to the matching add method. Each add method runs its limit checks, builds the army entry
 * and writes it inside a Realm transaction. _army and battleRole are lateinit, so onCreate must
 * set them before the list, the menu or any listener property is used.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderListener
import com.melvoto.ageofsigmar.army.adapters.ArmyPickerAdapter
import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrEngineCoven
import com.melvoto.ageofsigmar.army.models.AzyrScenery
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.EngineCovenInfo
import com.melvoto.ageofsigmar.army.models.PlayType
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.common.utils.SpaceItemDecoration
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollCollection

import io.realm.Realm
import io.realm.RealmList

class ArmyUnitPickerActivity : AppCompatActivity(), ArmyBuilderListener, AllegiancePickerDialog.AllegianceChangedListener {

    companion object {

        /**
         * The extra keys written here must match the ones onCreate reads. The contingent extra is
         * left out when it is null, and onCreate treats a missing key as no contingent.
         */
        fun getIntent(context: Context, armyId: String, battlefieldRole: BattleRole, contingentName: String?): Intent {
            val intent = Intent(context, ArmyUnitPickerActivity::class.java)
            intent.putExtra("army_id", armyId)
            intent.putExtra("battlefield_role", battlefieldRole)

            if (contingentName != null) {
                intent.putExtra("contingent_name", contingentName)
            }

            return intent
        }
    }

    /**
     * This property and desiredRole expose state to the adapter through the listener. Reading
     * either before onCreate has assigned the backing field throws, because that field is
     * lateinit.
     */
    override val army: RealmArmy
        get() = _army

    override val desiredRole: BattleRole
        get() = battleRole

    private lateinit var _army: RealmArmy
    private lateinit var battleRole: BattleRole
    private var contingent: String? = null

    private var toolbar: Toolbar? = null
    /**
     * onActivityResult compares incoming results against this code.
     */
    private val REQUEST_NEW_PLAYER: Int = 20
    private var recycler: RecyclerView? = null
    private val armyCollection: ArmyCollection = ArmyCollection()
    private val warscrollCollection: WarscrollCollection = WarscrollCollection()
    private var searchBox: EditText? = null
    private var emptyState: TextView? = null
    /**
     * The adapter is built during field initialisation with this activity as its listener, before
     * any view exists. It is attached to the recycler in onCreate.
     */
    private val adapter: ArmyPickerAdapter = ArmyPickerAdapter(this)

    /**
     * Allegiance is the default and lists the army's own units. Allies is switched on from the
     * menu; it widens the unit query, marks new units as allies and turns on the ally checks in
     * addUnitToArmy.
     */
    private enum class SearchMode {
        Allies,
        Allegiance
    }

    private var searchMode: SearchMode = SearchMode.Allegiance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_army_unit_picker)

        bindViews()

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This must run before refreshRecycler or the menu, since both read _army.
        _army = armyCollection.get(intent.getStringExtra("army_id"))
        // If the extra is missing, the cast to a non-null BattleRole throws.
        battleRole = intent.getSerializableExtra("battlefield_role") as BattleRole

        contingent = if (intent.hasExtra("contingent_name"))
            intent.getStringExtra("contingent_name")
        else
            null

        title = getString(R.string.activity_unit_picker_title, battleRole.title)
        // The empty message names the role. It starts hidden, and refreshRecycler sets its
        // visibility from each result.
        emptyState?.text = getString(R.string.activity_unit_picker_empty_message, battleRole.title)
        emptyState?.visibility = View.GONE

        // The column count comes from a resource, so it can differ between configurations.
        recycler?.layoutManager = StaggeredGridLayoutManager(resources.getInteger(R.integer.unit_picker_column_count), StaggeredGridLayoutManager.VERTICAL)
        recycler?.adapter = adapter
        recycler?.addItemDecoration(SpaceItemDecoration(resources.getDimension(R.dimen.divider).toInt()))

        refreshRecycler()

        // Every edit reruns the full filter with the current text. Only afterTextChanged does any
        // work.
        searchBox?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                refreshRecycler()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        // Popup for GH2017 changes
        val preferences = getSharedPreferences("first_open", Context.MODE_PRIVATE)

        // The flag is written right after the dialog is shown, so the notice appears once for each
        // set of stored preferences.
        if(!preferences.getBoolean("gh2017_allies", false)) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.gh17_allies_title)
                    .setMessage(R.string.gh17_allies_message)
                    .setNeutralButton("OK", null)
                    .show()

            preferences.edit().putBoolean("gh2017_allies", true).apply()
        }
    }

    private fun bindViews() {
        toolbar = findViewById(R.id.toolbar)
        recycler = findViewById(R.id.recycler)
        searchBox = findViewById(R.id.searchbox)
        emptyState = findViewById(R.id.empty_state)
    }

    override fun onDestroy() {
        super.onDestroy()

        // View references are dropped after destroy. Every use elsewhere goes through a null-safe
        // call.
        toolbar = null
        recycler = null
        searchBox = null
        emptyState = null
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.army_unit_picker, menu)

        // The allies toggle is shown only in matched play. Its title names the mode a tap switches
        // to: in Allegiance mode it reads "Available Allies".
        menu?.findItem(R.id.allies)?.let {
            it.isVisible = _army.playType == PlayType.Matched
            it.title = if (searchMode == SearchMode.Allegiance) "Available Allies" else "Allegiance only"
            it.titleCondensed = if (searchMode == SearchMode.Allegiance) "Allies" else "Allegiance"
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }

        if (item?.itemId == R.id.allies) {
            if (searchMode == SearchMode.Allies) {
                searchMode = SearchMode.Allegiance
            } else {
                searchMode = SearchMode.Allies
            }

            // Rebuilding the menu reruns onCreateOptionsMenu, so the toggle title follows the new
            // mode.
            invalidateOptionsMenu()

            refreshRecycler()

            return super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs a different query and adapter update for each role, then shows the empty message when
     * the result is empty. It is called on create, on each search edit, on a mode toggle and on an
     * allegiance change.
     */
    fun refreshRecycler() {
        when(battleRole) {
            BattleRole.Scenery -> {
                val warscrolls = armyCollection.getFilteredSceneryWarscrolls(searchBox?.text.toString())
                emptyState?.visibility = if (warscrolls.isEmpty()) View.VISIBLE else View.GONE
                adapter.updateSceneryWarscrolls(warscrolls)
            }

            // These three spell-like roles share one query, and the role itself is passed in to
            // tell them apart.
            BattleRole.MagmicInvocation, BattleRole.JudgementOfKhorne, BattleRole.EndlessSpell -> {
                val warscrolls = armyCollection.getFilteredEndlessSpells(battleRole, searchBox?.text.toString())
                emptyState?.visibility = if (warscrolls.isEmpty()) View.VISIBLE else View.GONE
                adapter.updateEndlessSpells(warscrolls)
            }

            BattleRole.Battalion -> {
                val warscrolls = armyCollection.getFilteredBattalions(searchBox?.text.toString(), _army)
                emptyState?.visibility = if (warscrolls.isEmpty()) View.VISIBLE else View.GONE
                adapter.updateBattalions(warscrolls)
            }

            else -> {
                // The army's alliance is passed as a filter only in matched play; otherwise null
                // is passed. The allies flag is taken from the current search mode.
                val alliance = if (_army.playType == PlayType.Matched) _army.alliance else null
                val warscrolls = armyCollection.getFilteredScrollsForRole(alliance, battleRole, searchBox?.text.toString(), _army, searchMode == SearchMode.Allies)
                emptyState?.visibility = if (warscrolls.isEmpty()) View.VISIBLE else View.GONE
                adapter.update(warscrolls)
            }
        }
    }

    /**
     * If the lookup returns null, the pick is ignored with no message. The other three selection
     * callbacks follow the same pattern.
     */
    override fun unitSelected(id: String) {
        val warscroll = warscrollCollection.get(id) ?: return

        addUnitToArmy(warscroll)
    }

    override fun battalionSelected(id: String) {
        val warscroll = warscrollCollection.getBattalion(id) ?: return

        addBattalionToArmy(warscroll)
    }

    override fun endlessSpellSelected(id: String) {
        val warscroll = warscrollCollection.getEndlessSpell(id) ?: return

        addEndlessSpellToArmy(warscroll)
    }

    override fun sceneryWarscrollSelected(id: String) {
        val warscroll = warscrollCollection.getSceneryWarscroll(id) ?: return

        addSceneryToArmy(warscroll);
    }

    /**
     * The checks run in a fixed order, and only the first one that fails shows its toast. The
     * order is: role limit, then the ally limit and the Gotrek rule (both only in Allies mode),
     * then the one-in-four rule for allegiance, then for division, then canAddUnit.
     */
    private fun addUnitToArmy(warscroll: UnitWarscroll) {
        if (_army.roleLimitForWarscrollReached(warscroll, contingent)) {
            Toast.makeText(this, "${warscroll.name} cannot be added to army, role limit reached", Toast.LENGTH_LONG).show()
        } else {
            if (searchMode == SearchMode.Allies && _army.allyLimitReached()) {
                Toast.makeText(this, "${warscroll.name} cannot be added to army, ally limit reached (only 1 out of every 4 units can be an allied unit)", Toast.LENGTH_LONG).show()
                return
            }

            if (searchMode == SearchMode.Allies && _army.hasAllies() && isGotrek(warscroll)) {
                Toast.makeText(this, "Gotrek Gurnisson must be the only ally", Toast.LENGTH_LONG).show()
                return
            }

            if (_army.oneInFourReachedForAllegiance(warscroll)) {
                Toast.makeText(this, "${warscroll.name} cannot be added to army, only 1 out of every 4 units can be ${_army.allegianceFourthKeyword()}", Toast.LENGTH_LONG).show()
            } else if (_army.oneInFourReachedForDivision(warscroll)) {
                Toast.makeText(this, "${warscroll.name} cannot be added to army, only 1 out of every 4 units can be ${_army.divisionFourthKeyword()}", Toast.LENGTH_LONG).show()
            } else if (_army.canAddUnit(warscroll)) {
                Toast.makeText(this, "${warscroll.name} added to army", Toast.LENGTH_LONG).show()

                val unit = AzyrUnit()
                unit.contingent = contingent
                unit.warscroll = warscroll
                // A new unit starts at the warscroll's minimum size.
                unit.quantity = warscroll.unitSizeMin
                unit.isAlly = searchMode == SearchMode.Allies

                // apply the army's mark of chaos
                if (warscroll.availableMarksOfChaos.isNotEmpty()) {
                    // The army's god comes from its first allegiance keyword, or from its name.
                    // For example, an allegiance named "Khorne" gives armyAlliance "Khorne", and a
                    // unit with none of the four god keywords gets that mark. A unit already
                    // keyworded Nurgle is left unmarked. If the allegiance is not one of the four
                    // gods, armyAlliance is null and the mark is set to null.
                    val armyMark = army.allegiance?.keywords?.first()
                    val grandAlliance = if (armyMark.equals("tamurkhan's horde", true)) "Nurgle" else army.allegiance?.name
                    val chaosAlliances = listOf("Khorne", "Nurgle", "Tzeentch", "Slaanesh")
                    val armyAlliance = chaosAlliances.firstOrNull { it.equals(grandAlliance, true) }

                    if (!chaosAlliances.any { w -> warscroll.keywords.any { it.equals(w, true) } }) {
                        unit.markOfChaos = armyAlliance
                    }
                }

                // apply slaves to darkness aura
                if (army.allegiance?.name?.equals("slaves to darkness", true) == true) {
                    if (warscroll.keywords.any { it.equals("hero", true) }) {
                        // A hero gets an aura only when exactly one of these five keywords
                        // matches. For example, Hero plus Khorne gives "Khorne", while Hero plus
                        // Khorne plus Undivided gives no aura.
                        val foundChaosAllegiances = listOf("Khorne", "Nurgle", "Slaanesh", "Tzeentch", "Undivided")
                                .filter { warscroll.keywords.any { w -> w.equals(it, true) } }

                        if (foundChaosAllegiances.size == 1) {
                            unit.auraOfChaos = foundChaosAllegiances[0]
                        }
                    }
                }

                // This runs before the transaction, so the unit is complete when it is copied into
                // Realm.
                if (takesAllSpells(unit, _army)) {
                    addAllSpellsToUnit(unit, _army)
                }

                // The copy and the add to the army's units happen in one transaction. The Archaon
                // step changes units the army already holds, so it has to run before the commit.
                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                realm.copyToRealmOrUpdate(unit)
                _army.units.add(unit)

                if (warscroll.name.equals("Archaon", true) && _army.division?.name.equals("knights of the empty throne", true)) {
                    addArchaonToEmptyThroneArmy()
                }

                realm.commitTransaction()
                realm.close()
            } else {
                Toast.makeText(this, "${warscroll.name} cannot be added to army, unit limit reached", Toast.LENGTH_LONG).show()
            }
        }
    }

    // applies the Empty Throne conditions if Archaon is added
    private fun addArchaonToEmptyThroneArmy() {
        // Finds every unit in the army that has the varanguard keyword, ignoring case. It clears
        // each one's command traits and artefact and removes its general flag. The caller must
        // already have a Realm transaction open, because these are stored objects.
        val varanguard = _army.units.filter { it.warscroll?.keywords?.any { w -> w.equals("varanguard", true) } == true }

        varanguard.forEach { u ->
            u.commandTraits = RealmList()
            u.artefact = null
            u.isGeneral = false
        }
    }

    /**
     * For a Warpcog Convocation, one coven entry is created for each EngineCovenInfo value. They
     * are added before the copy so they are written together with the battalion.
     */
    private fun addBattalionToArmy(warscroll: BattalionWarscroll) {
        if (!_army.canAddBattalion(warscroll)) {
            Toast.makeText(this, "${warscroll.name} cannot be added to army, battalion limit reached", Toast.LENGTH_SHORT).show()
        } else {
            val realm = Realm.getDefaultInstance()

            Toast.makeText(this, "${warscroll.name} added to army", Toast.LENGTH_LONG).show()

            val unit = AzyrBattalion()
            unit.warscroll = warscroll

            if (unit.isWarpcogConvocation) {
                unit.engineCovens.addAll(EngineCovenInfo.values().map {
                    val c = AzyrEngineCoven()
                    c.engineCoven = it
                    c
                })
            }

            realm.beginTransaction()
            realm.copyToRealmOrUpdate(unit)
            _army.battalions.add(unit)
            realm.commitTransaction()
            realm.close()
        }
    }

    /**
     * The word in the message follows the role; for example, JudgementOfKhorne gives "judgement
     * limit reached".
     */
    private fun addEndlessSpellToArmy(warscroll: EndlessSpell) {
        if (!_army.canAddSpell(warscroll)) {
            val spelltype = when (battleRole) {
                BattleRole.EndlessSpell -> "spell"
                BattleRole.MagmicInvocation -> "invocation"
                BattleRole.JudgementOfKhorne -> "judgement"
                else -> "spell"
            }
            Toast.makeText(this, "${warscroll.name} cannot be added to army, $spelltype limit reached", Toast.LENGTH_SHORT).show()
            return
        }

        val realm = Realm.getDefaultInstance()

        Toast.makeText(this, "${warscroll.name} added to army", Toast.LENGTH_LONG).show()

        val unit = AzyrSpell()
        unit.warscroll = warscroll

        realm.beginTransaction()
        realm.copyToRealmOrUpdate(unit)
        _army.endlessSpells.add(unit)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Scenery has no limit check, so every pick adds another entry.
     */
    private fun addSceneryToArmy(warscroll: SceneryWarscroll) {
        val realm = Realm.getDefaultInstance()

        Toast.makeText(this, "${warscroll.name} added to army", Toast.LENGTH_LONG).show()

        val unit = AzyrScenery()
        unit.warscroll = warscroll

        realm.beginTransaction()
        realm.copyToRealmOrUpdate(unit)
        _army.scenery.add(unit)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Matches the keyword in any letter case, against any keyword on the warscroll.
     */
    private fun isGotrek(warscroll: UnitWarscroll) : Boolean {
        return warscroll.keywords.any { it.equals("Gotrek Gurnisson", true) }
    }

    override val isMatchedPlay: Boolean
        get() = _army.playType == PlayType.Matched

    /**
     * The new allegiance value is not used here. The refresh reads _army again when it runs its
     * queries.
     */
    override fun onAllegianceChanged(newAllegiance: RealmAllegiance?) {
        refreshRecycler()
    }

    /**
     * A matching request code with an OK result closes the picker. Any other result goes to the
     * default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_NEW_PLAYER && resultCode == RESULT_OK) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
