/*
 * Collects the settings for a new army through radio groups, a name field and an allegiance
 * picker, and pushes each change straight into a NewArmyPresenter built with this activity as its
 * NewArmyView. Views are looked up once in bindViews, which also wires the listeners, so onCreate
 * must inflate the layout first and bind before the toolbar is installed. Choosing matched play
 * fills in a default game type and points modifier, while narrative and open play clear both in
 * the presenter. The presenter talks back through the render methods, which toggle the save button
 * and the game-type and points-modifier rows, and the picker dialog reports back through
 * onAllegianceChanged.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.PlayType
import com.melvoto.ageofsigmar.army.presenters.NewArmyPresenter
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Implements the picker's listener interface so the allegiance dialog can hand its choice back to
 * this activity.
 */
class NewArmyActivity: AppCompatActivity(), NewArmyView, AllegiancePickerDialog.AllegianceChangedListener {
    /**
     * Created along with the activity, before onCreate runs, so the presenter holds this view for
     * the activity's whole life.
     */
    private val presenter = NewArmyPresenter(this)
    /**
     * Game type radio buttons plus their title, shown or hidden together by renderGameType.
     */
    private lateinit var gameTypeViews: List<View>
    /**
     * Points modifier title and its three options, shown or hidden together by
     * renderPointsModifier.
     */
    private lateinit var pointsModifierViews: List<View>
    /**
     * Shows the grand alliance name until an allegiance is picked, then that allegiance's name.
     */
    private var allegianceTextView: TextView? = null

    private var toolbar: Toolbar? = null
    private var fab: FloatingActionButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_army)
        // Must follow setContentView, since every lookup in bindViews searches the inflated
        // layout, and must come before setSupportActionBar, which would otherwise receive a null
        // toolbar.
        bindViews()

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The save button starts hidden; in this class it is shown again only through renderFAB.
        fab?.hide()
        // Runs after the listeners are wired, so checking the Order button here also fires
        // changeGrandAlliance, which repeats the same alliance and label.
        initialGrandAllianceSetting()
    }

    private fun bindViews() {
        toolbar = findViewById(R.id.toolbar)
        fab = findViewById(R.id.fab)
        gameTypeViews = listOf(R.id.game_engagement, R.id.game_vanguard, R.id.game_battlehost, R.id.game_warhost, R.id.title_game_type)
                .map {
                    findViewById<TextView>(it)
                }

        pointsModifierViews = listOf(R.id.points_modifier_title, R.id.points_modifier_250_less, R.id.points_modifier_none, R.id.points_modifier_250_more)
                .map {
                    findViewById<TextView>(it)
                }
        allegianceTextView = findViewById(R.id.allegiance_text)

        // Called last, once every field is bound, so no listener can run against an unbound view.
        setupViewListeners()
    }

    private fun setupViewListeners() {
        // Game Type Setup
        findViewById<RadioGroup>(R.id.game_type_group).setOnCheckedChangeListener { _, checkedId ->
            changeGameType(checkedId)
        }

        // Play Type Setup
        findViewById<RadioGroup>(R.id.play_type_group).setOnCheckedChangeListener { _, checkedId ->
            changePlayType(checkedId)
        }

        // Grand Alliance Setup
        findViewById<RadioGroup>(R.id.ga_group).setOnCheckedChangeListener { _, checkedId ->
            changeGrandAlliance(checkedId)
        }

        // Points Modifier Setup
        findViewById<RadioGroup>(R.id.points_modifier_group).setOnCheckedChangeListener { _, checkedId ->
            modifierChanged(checkedId)
        }

        // Army Name Setup
        findViewById<EditText>(R.id.army_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every keystroke sends the whole current text to the presenter, so it always holds
            // the latest name rather than a diff.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    presenter.setName(s.toString())
                }
            }
        })

        // FAB View Setup
        fab?.setOnClickListener {
            presenter.attemptSave()
        }

        // Allegiance Picker Setup
        findViewById<LinearLayout>(R.id.allegiance_cell).setOnClickListener {
            allegianceCellClick()
        }
    }

    /**
     * Maps the checked button to its GameType; an id not listed, such as the -1 a cleared group
     * reports, changes nothing.
     */
    private fun changeGameType(checkedId: Int) {
        when (checkedId) {
            R.id.game_battlehost -> presenter.setGameType(GameType.Battlehost)
            // Engagement also sets the presenter's modifier to 0, and the points-modifier radio group
            // shows that 0 for when another game type is picked later.
            R.id.game_engagement -> {
                presenter.setGameType(GameType.Engagement)
                // The presenter is set directly as well, because checking a button that is already
                // checked fires no change event, so modifierChanged might not run.
                presenter.setModifier(0)
                findViewById<RadioButton>(R.id.points_modifier_none).isChecked = true
            }
            R.id.game_vanguard -> presenter.setGameType(GameType.Vanguard)
            R.id.game_warhost -> presenter.setGameType(GameType.Warhost)
        }
    }

    private fun changePlayType(checkedId: Int) {
        when (checkedId) {
            R.id.play_matched -> {
                presenter.setPlayType(PlayType.Matched)
                // Matched play always restarts from Vanguard with no points modifier, even when
                // coming back from another play type.
                initialMatchedPlaySettings()
            }
            R.id.play_narrative -> {
                presenter.setPlayType(PlayType.Narrative)
                // Narrative and open play clear the game type and modifier in the presenter but
                // leave the radio buttons checked as they were.
                resetMatchedPlaySettings()
            }
            R.id.play_open -> {
                presenter.setPlayType(PlayType.Open)
                resetMatchedPlaySettings()
            }
        }
    }

    private fun changeGrandAlliance(checkedId: Int) {
        // Hide keyboard when the grand alliance changes
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.army_name).windowToken, 0)

        // Each alliance also resets the allegiance label to the alliance's own name, replacing any
        // allegiance shown earlier.
        when (checkedId) {
            R.id.ga_chaos -> {
                presenter.setAlliance(Alliance.Chaos)
                allegianceTextView?.text = "Chaos"
            }
            R.id.ga_death -> {
                presenter.setAlliance(Alliance.Death)
                allegianceTextView?.text = "Death"
            }
            R.id.ga_destruction -> {
                presenter.setAlliance(Alliance.Destruction)
                allegianceTextView?.text = "Destruction"
            }
            R.id.ga_order -> {
                presenter.setAlliance(Alliance.Order)
                allegianceTextView?.text = "Order"
            }
        }
    }

    /**
     * Turns the checked option into the signed modifier the presenter stores: -250, 250 or 0.
     */
    private fun modifierChanged(checkedId: Int) {
        when (checkedId) {
            R.id.points_modifier_250_less -> presenter.setModifier(-250)
            R.id.points_modifier_250_more -> presenter.setModifier(250)
            R.id.points_modifier_none -> presenter.setModifier(0)
        }
    }

    private fun allegianceCellClick() {
        // The dialog is seeded with the presenter's current alliance and allegiance so it opens
        // with the existing choice checked.
        NewArmyAllegiancePickerDialog.newInstance(presenter.getAlliance(), presenter.getAllegianceName())
                .setListener(this)
                .show(supportFragmentManager, "APD")
    }

    //********************************************************************************************
    // Activity Life Cycle
    //********************************************************************************************

    override fun onDestroy() {
        // References are dropped after the superclass call; the lists become empty rather than
        // unset so any later render call loops over nothing instead of touching old views.
        super.onDestroy()
        toolbar = null
        fab = null
        gameTypeViews = emptyList()
        pointsModifierViews = emptyList()
        allegianceTextView = null
    }

    /**
     * Default state for a fresh screen: Order checked and shown, with the game-type and
     * points-modifier rows hidden.
     */
    private fun initialGrandAllianceSetting() {
        presenter.setAlliance(Alliance.Order)
        findViewById<RadioButton>(R.id.ga_order).isChecked = true
        allegianceTextView?.text = "Order"
        renderGameType(false)
        renderPointsModifier(false)
    }

    private fun initialMatchedPlaySettings() {
        // Presenter values are set directly because checking an already-checked button fires no
        // listener; when the listener does fire, it only repeats the same value.
        presenter.setGameType(GameType.Vanguard)
        findViewById<RadioButton>(R.id.game_vanguard).isChecked = true
        presenter.setModifier(0)
        findViewById<RadioButton>(R.id.points_modifier_none).isChecked = true
    }

    private fun resetMatchedPlaySettings() {
        // A null game type and a modifier of -1 are what the presenter holds whenever narrative or
        // open play is chosen.
        presenter.setGameType(null)
        presenter.setModifier(-1)
    }

    //********************************************************************************************
    // View
    //********************************************************************************************

    override fun renderFAB(visible: Boolean) {
        if (visible) fab?.show() else fab?.hide()
    }

    override fun renderEditScreen(id: String) {
        // Closing the activity returns to whichever screen opened it.
        finish()
    }

    override fun renderGameType(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden rows take no space in the layout.
        val visibility: Int = if (visible) View.VISIBLE else View.GONE

        for (view in gameTypeViews) {
            view.visibility = visibility
        }
    }

    override fun renderPointsModifier(visible: Boolean) {
        // Same rule as renderGameType, applied to the modifier title and its options.
        val visibility: Int = if (visible) View.VISIBLE else View.GONE

        for (view in pointsModifierViews) {
            view.visibility = visibility
        }
    }

    //********************************************************************************************
    // Listener
    //********************************************************************************************

    override fun onAllegianceChanged(newAllegiance: RealmAllegiance?) {
        // A null allegiance, which the dialog sends when no stored name matches, is ignored and
        // leaves both the presenter and the label unchanged.
        newAllegiance?.let {
            presenter.setAllegiance(it)
            allegianceTextView?.text = it.name
        }
    }

    //********************************************************************************************
    // Toolbar Menu
    //********************************************************************************************

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home item is the up arrow enabled in onCreate; it closes the screen, and any other
        // item falls through to the default handling.
        return when (item?.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
