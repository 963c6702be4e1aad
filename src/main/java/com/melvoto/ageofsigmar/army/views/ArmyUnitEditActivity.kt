/*
 * Lets the user edit one entry of an army list: a unit, a battalion or an endless spell. onCreate
 * reads the army, an optional contingent index and the entry id from the launching intent, and
 * keeps a detached Realm copy of the entry in exactly one of unit, battalion or endlessSpell. It
 * then binds views, builds weapon and upgrade checkboxes, restores unit state and wires listeners,
 * and calls every render method once. After that, each user action calls a setter on the copy and
 * re-renders only the sections whose visibility or limits depend on what changed. Trait, spell,
 * prayer, warbeat, artefact and mount-trait choices come back from picker activities through
 * onActivityResult, matched by the request codes below.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.AllegianceItemSelectionListener
import com.melvoto.ageofsigmar.army.adapters.ArmyAllegianceItemAdapter
import com.melvoto.ageofsigmar.army.adapters.EngineCovenAdapter
import com.melvoto.ageofsigmar.army.models.AzyrAllegianceItem
import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrEngineCoven
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.hasGloryForTheTaking
import com.melvoto.ageofsigmar.army.models.isWarscrollInRole
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.army.models.collections.ImageCollection
import com.melvoto.ageofsigmar.army.models.collections.UnitCollection
import com.melvoto.ageofsigmar.battlepacks.models.BattlePackCollection
import com.melvoto.ageofsigmar.books.models.BooksCollection
import com.melvoto.ageofsigmar.common.billing.LegacyWarscrollBillingManager
import com.melvoto.ageofsigmar.common.utils.ImageHelper
import com.melvoto.ageofsigmar.common.utils.PermissionUtil
import com.melvoto.ageofsigmar.common.utils.RequiredPurchaseWrapper
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.views.BattalionDetailActivity
import com.melvoto.ageofsigmar.warscrolls.views.SpellDetailActivity
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollDetailActivity
import com.melvoto.epubviewer.models.Identifiable
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel

class ArmyUnitEditActivity : AppCompatActivity(),
       EngineCovenAdapter.CovenSelectionListener,
    PermissionUtil.OnShowPermissionRationaleListener {
  private var toolbar : Toolbar? = null

  private var fab: FloatingActionButton? = null

  private var unitImage: SimpleDraweeView? = null
  private var unitName: TextView? = null
  private var unitCountLabel: TextView? = null
  private var decreaseButton: Button? = null
  private var increaseButton: Button? = null
  private var unitQuantity: LinearLayout? = null
  private var generalButton: CompoundButton? = null
  private var retinueButton: CompoundButton? = null
  private var adjutantButton: CompoundButton? = null
  private var unitMin: TextView? = null
  private var unitMax: TextView? = null
  private var unitCount: LinearLayout? = null
  private var unitUpgradesContainer: LinearLayout? = null
  private var unitTraits: RecyclerView? = null
  private var traitAdd: ImageView? = null
  private var unitTraitsContainer: LinearLayout? = null
  private var unitArtefacts: RecyclerView? = null
  private var artefactAdd: ImageView? = null
  private var unitArtefactsContainer: LinearLayout? = null
  private var pointsCost: TextView? = null
  private var weaponsContainer: ViewGroup? = null
  private var artefactsTitle: TextView? = null
  private var traitsTitle: TextView? = null

  private var unitSpells: RecyclerView? = null
  private var spellsTitle: TextView? = null
  private var spellsContainer: ViewGroup? = null
  private var spellsAdd: ImageButton? = null

  private var unitPrayers: RecyclerView? = null
  private var prayersTitle: TextView? = null
  private var prayersContainer: ViewGroup? = null
  private var prayersAdd: ImageButton? = null

  private var unitWarbeats: RecyclerView? = null
  private var warbeatsTitle: TextView? = null
  private var warbeatsContainer: ViewGroup? = null
  private var warbeatsAdd: ImageButton? = null

  private var unitGeneralSpecificTraits: RecyclerView? = null
  private var generalSpecificTraitsTitle: TextView? = null
  private var generalSpecificTraitsContainer: ViewGroup? = null
  private var generalSpecificTraitsAdd: ImageButton? = null

  private var unitMountTraits: RecyclerView? = null
  private var mountTraitsTitle: TextView? = null
  private var mountTraitsContainer: ViewGroup? = null
  private var mountTraitsAdd: ImageButton? = null

  private var unitEngineCovens: RecyclerView? = null
  private var unitEngineCovensContainer: LinearLayout? = null


  private var marksOfChaos: RadioGroup? = null
  private var aurasOfChaos: RadioGroup? = null
  private var warscrollPassthrough: TextView? = null

  /**
   * Request codes for the picker screens; onActivityResult uses them to tell which picker
   * returned, so each value must stay distinct from the others.
   */
  private val REQUEST_CODE_ARTEFACT = 4213
  private val REQUEST_CODE_COMMAND_TRAIT = 4214
  private val REQUEST_CODE_SPELL = 4215
  private val REQUEST_CODE_PRAYER = 4216
  private val REQUEST_CODE_WARBEAT = 4219
  private val REQUEST_CODE_GEN_SPEC_TRAIT = 4217
  private val REQUEST_CODE_MOUNT_TRAIT = 4218


  /**
   * At most one of these three is set in onCreate, according to the runtime type of the stored
   * entry; every render and listener branches on which one is non-null.
   */
  var unit: AzyrUnit? = null
  var battalion: AzyrBattalion? = null
  var endlessSpell: AzyrSpell? = null

  /**
   * Held so the name-edit text watcher can toggle its positive button and onDestroy can dismiss it
   * if it is still showing.
   */
  var openDialog: AlertDialog? = null
  /**
   * Index into GameType.Engagement.contingents, read by changeUnitCount when the army's game type
   * is Engagement; it stays 0 when the intent carries no "frag_contingent" extra.
   */
  private var contingent: Int = 0

  /**
   * Command traits, compared case-insensitively, that raise a wizard's spell cap from 1 to 2 in
   * maxSpellCountForUnit.
   */
  private val extraSpellCommandTraits: List<String> = listOf(
    "Amethyst Glow",
    "Arcane Bounty",
    "Bursting with Power",
    "Fuelled by the Spirits",
    "Grave-Sand Bones",
    "Vast Intellect"
  )

  /**
   * Artefacts, compared case-insensitively with the unit's artefact, that raise a wizard's spell
   * cap to 2 in maxSpellCountForUnit.
   */
  private val extraSpellArtefacts: List<String> = listOf(
    "Spell Familiar"
  )

  /**
   * Assigned only when the intent has "army_id"; nearly every render and rule method reads it, so
   * launching without that extra leaves it uninitialised and the first read throws.
   */
  lateinit var army: RealmArmy

  /**
   * Created in setupTraitAdapters, which runs only when a unit is being edited; the render methods
   * touch these adapters only inside unit?.let, which keeps them from reading an uninitialised
   * adapter for battalions or spells.
   */
  lateinit var traitAdapter: ArmyAllegianceItemAdapter
  lateinit var artefactAdapter: ArmyAllegianceItemAdapter
  lateinit var spellAdapter: ArmyAllegianceItemAdapter
  lateinit var prayerAdapter: ArmyAllegianceItemAdapter
  lateinit var warbeatAdapter: ArmyAllegianceItemAdapter
  lateinit var generalSpecificTraitAdapter: ArmyAllegianceItemAdapter
  lateinit var mountTraitAdapter: ArmyAllegianceItemAdapter
  /**
   * Created eagerly with this activity as its CovenSelectionListener, so covenIncrease and
   * covenDecrease receive its button presses.
   */
  val engineCovenAdapter: EngineCovenAdapter = EngineCovenAdapter(this)
  private val unitCollection: UnitCollection = UnitCollection()
  private val imageCollection: ImageCollection = ImageCollection()

  /**
   * Shows the required-purchase prompt when a locked battalion's warscroll is opened.
   */
  private val requiredPurchaseWrapper: RequiredPurchaseWrapper = RequiredPurchaseWrapper()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_army_unit_edit)

    bindViews()
    title = null
    setSupportActionBar(toolbar)

    // The !! makes a missing or unknown army id fail here, at startup, instead of later in a
    // render call.
    if (intent.hasExtra("army_id")) {
      val armyCollection = ArmyCollection()
      army = armyCollection[intent.getStringExtra("army_id")]!!
    }

    if (intent.hasExtra("frag_contingent")) {
      contingent = intent.getIntExtra("frag_contingent", 0)
    }

    // The looked-up entry is copied out of Realm with copyFromRealm, which gives an unmanaged
    // object, and the instance is closed by use; the copy stays readable after the close.
    if (intent.hasExtra("unit_id")) {
      val unit = unitCollection[intent.getStringExtra("unit_id")]
      if (unit is AzyrUnit) {
        this.unit = Realm.getDefaultInstance().use { it.copyFromRealm(unit) }
      } else if (unit is AzyrBattalion) {
        this.battalion = Realm.getDefaultInstance().use { it.copyFromRealm(unit) }
      } else if (unit is AzyrSpell) {
        this.endlessSpell = Realm.getDefaultInstance().use { it.copyFromRealm(unit) }
      }
    }

    // Weapons and upgrades are built before the listeners are wired; both methods return empty
    // lists when no unit is set.
    handleWeapons()
    handleUpgrades()

    // Restores the checkboxes and sets the count before setupClickListeners, so restoring the
    // general checkbox does not yet fire generalChange.
    if (this.unit != null) {
      unitSetup()
    }

    setupClickListeners()

    // Runs last because its render calls need the bound views, the loaded army and, for units, the
    // adapters made in unitSetup.
    initialSetup()

  }

  private fun bindViews() {
    toolbar = findViewById(R.id.toolbar)

    fab = findViewById(R.id.fab)

    unitImage = findViewById(R.id.warscroll_image)
    unitName = findViewById(R.id.unit_name)
    unitCountLabel = findViewById(R.id.unit_count)
    increaseButton = findViewById(R.id.unit_count_increase)
    decreaseButton = findViewById(R.id.unit_count_decrease)
    unitQuantity = findViewById(R.id.unit_quantity_layout)
    generalButton = findViewById(R.id.unit_general_checkbox)
    retinueButton = findViewById(R.id.unit_retinue_checkbox)
    adjutantButton = findViewById(R.id.unit_adjutant_checkbox)
    unitMin = findViewById(R.id.unit_min)
    unitMax = findViewById(R.id.unit_max)
    unitCount = findViewById(R.id.unit_count_layout)
    unitUpgradesContainer = findViewById(R.id.unit_upgrades_container)

    unitTraits = findViewById(R.id.unit_traits)
    traitAdd = findViewById(R.id.unit_traits_add)
    unitTraitsContainer = findViewById(R.id.unit_traits_container)

    unitArtefacts = findViewById(R.id.unit_artefacts)
    artefactAdd = findViewById(R.id.unit_artefact_add)
    unitArtefactsContainer = findViewById(R.id.unit_artefacts_container)

    pointsCost = findViewById(R.id.points_cost)
    weaponsContainer = findViewById(R.id.unit_weapons_upgrade)
    artefactsTitle = findViewById(R.id.artefacts_title)
    traitsTitle = findViewById(R.id.command_traits_title)

    unitSpells = findViewById(R.id.unit_spells)
    spellsTitle = findViewById(R.id.unit_spells_title)
    spellsContainer = findViewById(R.id.unit_spells_container)
    spellsAdd = findViewById(R.id.unit_spells_add)

    unitPrayers = findViewById(R.id.unit_prayers)
    prayersTitle = findViewById(R.id.unit_prayers_title)
    prayersContainer = findViewById(R.id.unit_prayers_container)
    prayersAdd = findViewById(R.id.unit_prayers_add)

    unitWarbeats = findViewById(R.id.unit_warbeats)
    warbeatsTitle = findViewById(R.id.unit_warbeats_title)
    warbeatsContainer = findViewById(R.id.unit_warbeats_container)
    warbeatsAdd = findViewById(R.id.unit_warbeats_add)

    unitGeneralSpecificTraits = findViewById(R.id.unit_general_specific_traits)
    generalSpecificTraitsTitle = findViewById(R.id.unit_general_specific_traits_title)
    generalSpecificTraitsContainer = findViewById(R.id.unit_general_specific_traits_container)
    generalSpecificTraitsAdd = findViewById(R.id.unit_general_specific_traits_add)

    unitMountTraits = findViewById(R.id.unit_mount_traits)
    mountTraitsTitle = findViewById(R.id.unit_mount_traits_title)
    mountTraitsContainer = findViewById(R.id.unit_mount_traits_container)
    mountTraitsAdd = findViewById(R.id.unit_mount_traits_add)

    unitEngineCovens = findViewById(R.id.unit_engine_covens)
    unitEngineCovensContainer = findViewById(R.id.unit_engine_coven_container)

    aurasOfChaos = findViewById(R.id.auras_of_chaos)
    marksOfChaos = findViewById(R.id.marks_of_chaos)
    warscrollPassthrough = findViewById(R.id.warscroll_passthrough)
  }

  private fun setupClickListeners() {
    // Each press adds one step of unit size. The step is the warscroll's minimum size, or 1 when
    // the minimum is 0 or lower. Example: with a minimum of 5, a press moves the quantity from 5
    // to 10.
    increaseButton?.setOnClickListener {
      unit?.let {
        it.warscroll?.let {
          val min = it.unitSizeMin
          val realMin = if (min != 0) { Math.max(1, min) } else { 1 }

          changeUnitCount(realMin)
        }
      }
    }

    decreaseButton?.setOnClickListener {
      unit?.let {
        it.warscroll?.let {
          // Decrease uses the same step with the sign flipped; Math.max(1, min) turns a minimum of
          // 0 into a step of 1.
          val min = it.unitSizeMin
          val realMin = Math.max(1, min)
          changeUnitCount(-realMin)
        }
      }
    }

    // Opens a rename dialog prefilled with the current custom name or the warscroll name; since
    // onCreate sets only one of unit, battalion and endlessSpell, only one of the three blocks
    // below builds the dialog.
    unitName?.setOnClickListener {
      val editText = EditText(this)
      editText.inputType = InputType.TYPE_CLASS_TEXT
      editText.gravity = Gravity.CENTER

      unit?.let {
        editText.setText(it.customName ?: it.warscroll?.name)

        openDialog = AlertDialog.Builder(this)
          .setTitle(R.string.dialog_change_name_title)
          .setView(editText)
          .setMessage(getString(R.string.dialog_chane_name_message, it.warscroll?.name))
          .setPositiveButton(R.string.button_change, object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
              // Trimmed non-blank text becomes the custom name and the header is re-rendered;
              // blank text clears the custom name.
              if (!editText.text.toString().trim().isEmpty()) {
                it.setUnitName(editText.text.toString().trim())
                renderName()
              } else {
                it.setUnitName(null)
              }
            }

          })
          .create()

        editText.addTextChangedListener(object: TextWatcher {
          override fun afterTextChanged(s: Editable?) {

          }

          override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
          ) {

          }

          // The confirm button is enabled only while the trimmed text is non-blank.
          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            openDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
              isEnabled = !s?.toString()?.trim().isNullOrBlank()
            }
          }
        })
      }
      battalion?.let {
        editText.setText(it.customName ?: it.warscroll?.name)
        openDialog = AlertDialog.Builder(this)
          .setTitle(R.string.dialog_change_name_title)
          .setView(editText)
          .setMessage(getString(R.string.dialog_chane_name_message, it.warscroll?.name))
          .setPositiveButton(R.string.button_change, object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
              if (!editText.text.toString().trim().isEmpty()) {
                it.setBattalionName(editText.text.toString().trim())
                renderName()
              } else {
                it.setBattalionName(null)
              }
            }

          })
          .create()

        editText.addTextChangedListener(object: TextWatcher {
          override fun afterTextChanged(s: Editable?) {

          }

          override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
          ) {

          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            openDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
              isEnabled = !s?.toString()?.trim().isNullOrBlank()
            }
          }
        })
      }

      endlessSpell?.let {
        editText.setText(it.customName ?: it.warscroll?.name)
        openDialog = AlertDialog.Builder(this)
          .setTitle(R.string.dialog_change_name_title)
          .setView(editText)
          .setMessage(getString(R.string.dialog_chane_name_message, it.warscroll?.name))
          .setPositiveButton(R.string.button_change, object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
              if (!editText.text.toString().trim().isEmpty()) {
                it.setEndlessSpellName(editText.text.toString().trim())
                renderName()
              } else {
                it.setEndlessSpellName(null)
              }
            }

          })
          .create()

        editText.addTextChangedListener(object: TextWatcher {
          override fun afterTextChanged(s: Editable?) {

          }

          override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
          ) {

          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            openDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
              isEnabled = !s?.toString()?.trim().isNullOrBlank()
            }
          }
        })
      }


      // The positive button is fetched after show(), since the dialog's buttons are set up by
      // then; it starts disabled and only the text watcher can enable it.
      openDialog?.show()

      openDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
        isEnabled = false
      }
    }

    // Checkbox listeners write straight to the detached unit copy; retinue and adjutant changes
    // trigger no re-render.
    generalButton?.setOnCheckedChangeListener { _, isChecked ->
      generalChange(isChecked)
    }

    retinueButton?.setOnCheckedChangeListener { _, isChecked ->
      unit?.setUnitRetinue(isChecked)
    }

    adjutantButton?.setOnCheckedChangeListener { _, isChecked ->
      unit?.setUnitAdjutant(isChecked)
    }

    fab?.setOnClickListener {
      save()
    }

    spellsAdd?.setOnClickListener {
      addSpell()
    }

    prayersAdd?.setOnClickListener {
      addPrayer()
    }

    warbeatsAdd?.setOnClickListener {
      addWarbeat()
    }

    generalSpecificTraitsAdd?.setOnClickListener {
      addGeneralSpecificTrait()
    }

    mountTraitsAdd?.setOnClickListener {
      addMountTrait()
    }

    artefactAdd?.setOnClickListener {
      addArtefact()
    }

    traitAdd?.setOnClickListener {
      addTrait()
    }

    // RadioGroup.check in renderMarksOfChaos and renderAurasOfChaos also fires these listeners, so
    // the render writes the restored selection back through markCheckChanged and auraCheckChanged.
    marksOfChaos?.setOnCheckedChangeListener { _, checkedId ->
      markCheckChanged(checkedId)
    }

    aurasOfChaos?.setOnCheckedChangeListener { _, checkedId ->
      auraCheckChanged(checkedId)
    }
  }

  /**
   * Unchecking general removes everything that requires the general: command traits,
   * general-specific traits and the army's extra footnote. If the army then can't take retinues or
   * adjutants, those are cleared across the whole army, not only for this unit.
   */
  private fun generalChange(isSelected: Boolean) {
    unit?.let {
      it.setUnitGeneral(isSelected)

      if (!isSelected) {
        if (it.commandTraits.isNotEmpty()) {
          it.clearUnitCommandTraits()
        }

        if (it.generalSpecificTraits.isNotEmpty()) {
          it.clearUnitGeneralSpecificTrait(false)
        }

        army.removeExtraFootnote()
      }

      if (!army.canTakeRetinueAndAdjutant) {
        army.clearAdjutants()
        army.clearRetinues()
      }

      // Both sections are re-rendered because their visibility and add buttons depend on isGeneral
      // and the traits that were just cleared.
      renderTraits()
      renderGeneralSpecificTraits()
    }
  }

  /**
   * Writes nothing itself; it only finishes the activity.
   */
  private fun save() {

    finish()
  }

  /**
   * Every add* method does nothing until the army has an allegiance and the unit has a warscroll
   * id. Otherwise it starts the matching picker with the warscroll id and the army id, and the
   * choice comes back in onActivityResult under the request code passed here.
   */
  private fun addSpell() {
    if (army.allegiance != null) {
      unit?.let {
        it.warscroll?.id?.let {
          val armyId = intent.getStringExtra("army_id")
          startActivityForResult(ArmySpellPickerActivity.getIntent(this, it, armyId), REQUEST_CODE_SPELL)
        }
      }
    }
  }

  private fun addPrayer() {
    if (army.allegiance != null) {
      unit?.let {
        it.warscroll?.id?.let {
          val armyId = intent.getStringExtra("army_id")
          startActivityForResult(ArmyPrayerPickerActivity.getIntent(this, it, armyId), REQUEST_CODE_PRAYER)
        }
      }
    }
  }

  private fun addWarbeat() {
    if (army.allegiance != null) {
      unit?.let {
        it.warscroll?.id?.let {
          val armyId = intent.getStringExtra("army_id")
          startActivityForResult(ArmyWarbeatPickerActivity.getIntent(this, it, armyId), REQUEST_CODE_WARBEAT)
        }
      }
    }
  }

  private fun addGeneralSpecificTrait() {
    if (army.allegiance != null) {
      unit?.let {
        it.warscroll?.id?.let {
          val armyId = intent.getStringExtra("army_id")
          startActivityForResult(ArmyGenSpecTraitPickerActivity.getIntent(this, it, armyId), REQUEST_CODE_GEN_SPEC_TRAIT)
        }
      }
    }
  }

  private fun addMountTrait() {
    if (army.allegiance != null) {
      unit?.let {
        it.warscroll?.id?.let {
          val armyId = intent.getStringExtra("army_id")
          startActivityForResult(ArmyMountTraitPickerActivity.getIntent(this, it, armyId), REQUEST_CODE_MOUNT_TRAIT)
        }
      }
    }
  }

  private fun addArtefact() {
    if (army.allegiance != null) {
      unit?.let {
        it.warscroll?.id?.let {
          val armyId = intent.getStringExtra("army_id")
          startActivityForResult(ArmyArtefactPickerActivity.getIntent(this, it, armyId), REQUEST_CODE_ARTEFACT)
        }
      }
    }
  }

  private fun addTrait() {
    if (army.allegiance != null) {
      unit?.let {
        it.warscroll?.id?.let {
          val armyId = intent.getStringExtra("army_id")
          startActivityForResult(ArmyCommandTraitPickerActivity.getIntent(this, it, armyId), REQUEST_CODE_COMMAND_TRAIT)
        }
      }
    }
  }

  /**
   * Maps the checked mark radio button to its mark name; any other id, including the "none"
   * button, gives null, which clears the mark.
   */
  private fun markCheckChanged(checkedId: Int) {
    val markOfChaos: String? = when(checkedId) {
      R.id.mark_slaanesh -> { "Slaanesh" }
      R.id.mark_undivided -> { "Undivided" }
      R.id.mark_khorne -> { "Khorne" }
      R.id.mark_nurgle -> { "Nurgle" }
      R.id.mark_tzeentch -> { "Tzeentch" }
      else -> { null }
    }

    unit?.setUnitMarkOfChaos(markOfChaos)

    // For Slaves to Darkness heroes the mark also becomes the aura, so the two stay in step when
    // the aura group is not being used.
    if (army.allegiance?.name.equals("slaves to darkness", true) &&
      unit?.warscroll?.keywords?.any { it.equals("hero", true) } == true) {
      unit?.setUnitAuraOfChaos(markOfChaos)
    }
  }

  /**
   * Same mapping as marks; an unknown id sets the aura to null.
   */
  private fun auraCheckChanged(checkedId: Int) {
    unit?.let {
      it.setUnitAuraOfChaos(
        when(checkedId) {
            R.id.aura_slaanesh -> "Slaanesh"
            R.id.aura_undivided -> "Undivided"
            R.id.aura_khorne -> "Khorne"
            R.id.aura_nurgle -> "Nurgle"
            R.id.aura_tzeentch -> "Tzeentch"
            else -> null
        }
      )
    }
  }

  override fun onDestroy() {
    // Dismissing a dialog that is still showing before destruction avoids Android's leaked-window
    // error.
    if (openDialog != null && openDialog!!.isShowing) {
      openDialog?.dismiss()
      openDialog = null
    }

    super.onDestroy()

    // Runs after super.onDestroy, handing this activity to the image collection's cleanup.
    imageCollection.performCleanUp(this)

    // Drops every bound view reference once the activity is gone.
    toolbar = null
    fab = null
    unitImage = null
    unitName = null
    unitCountLabel = null
    decreaseButton = null
    increaseButton = null
    unitQuantity = null
    generalButton = null
    retinueButton = null
    adjutantButton = null
    unitMin = null
    unitMax = null
    unitCount = null
    unitUpgradesContainer = null
    unitTraits = null
    traitAdd = null
    unitTraitsContainer = null
    unitArtefacts = null
    artefactAdd = null
    unitArtefactsContainer = null
    pointsCost = null
    weaponsContainer = null
    artefactsTitle = null
    traitsTitle = null
    unitSpells = null
    spellsTitle = null
    spellsContainer = null
    spellsAdd = null
    unitPrayers = null
    prayersTitle = null
    prayersContainer = null
    prayersAdd = null
    unitWarbeats = null
    warbeatsTitle = null
    warbeatsContainer = null
    warbeatsAdd = null
    unitGeneralSpecificTraits = null
    generalSpecificTraitsTitle = null
    generalSpecificTraitsContainer = null
    generalSpecificTraitsAdd = null
    unitMountTraits = null
    mountTraitsTitle = null
    mountTraitsContainer = null
    mountTraitsAdd = null
    unitEngineCovens = null
    unitEngineCovensContainer = null
    aurasOfChaos = null
    marksOfChaos = null
    warscrollPassthrough = null
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.unit_editor_base, menu)
    return true
  }

  /**
   * The menu's save item does the same as the floating button: it finishes the activity.
   */
  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    return when (item?.itemId) {
      R.id.save -> {
        save()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Adds one checkbox per warscroll weapon whose upgrade flag is set, and hides the container when
   * there are none. Example: a warscroll with three weapons, one of them marked upgrade, yields
   * one checkbox.
   */
  private fun handleWeapons() {
    val weapons = unit?.let { u ->
      u.warscroll?.weapons?.let { wpn ->
        wpn.filter { it.upgrade }
      }
    } ?: emptyList()

    weaponsContainer?.visibility = if (weapons.isEmpty()) { View.GONE } else { View.VISIBLE }

    weapons.forEach {
      val checkBox = AppCompatCheckBox(this)
      checkBox.text = it.name

      // The listener passes the checkbox label, which is the weapon name, so addWeapon works by
      // name rather than by object.
      checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
        unit?.addWeapon(buttonView.text.toString(), isChecked)
      }

      weaponsContainer?.addView(checkBox)

      // The listener is attached before the restored state is set, so a weapon the unit already
      // has also goes through addWeapon(name, true) here.
      checkBox.isChecked = unit?.weapons?.contains(it) ?: false
    }
  }

  /**
   * Mirrors handleWeapons for every listed warscroll upgrade, unfiltered, and uses addUpgrade.
   * Setting isChecked after the listener is attached likewise replays addUpgrade for upgrades the
   * unit already has.
   */
  private fun handleUpgrades() {
    val upgrades = unit?.let { u ->
      u.warscroll?.upgrades?.let { upg ->
        upg.toList()
      }
    } ?: emptyList()

    unitUpgradesContainer?.visibility = if (upgrades.isEmpty()) { View.GONE } else { View.VISIBLE }

    upgrades.forEach {
      val checkBox = AppCompatCheckBox(this)
      checkBox.text = it.name

      checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
        unit?.addUpgrade(buttonView.text.toString(), isChecked)
      }

      unitUpgradesContainer?.addView(checkBox)

      checkBox.isChecked = unit?.upgrades?.contains(it) ?: false
    }
  }

  /**
   * Applies a size change, recomputes the cap and refreshes the min/max labels, the buttons, the
   * points and the retinue button. unitSetup calls it with 0 to draw the initial state.
   */
  private fun changeUnitCount(modify: Int) {
    unit?.let { unit ->
      val newQuantity = unit.quantity + modify
      unit.warscroll?.let {
        var max = it.unitSizeMax
        // In Engagement games the cap starts at the minimum size. It is raised to double the
        // minimum, but never above the warscroll maximum, for the contingent at index 2, or for
        // the contingent at index 1 when the warscroll counts as battleline there. Example: min 5,
        // max 20 in contingent 2 gives a cap of min(20, 10) = 10.
        if (army.gameType == GameType.Engagement) {
          max = it.unitSizeMin

          val unitContingent = GameType.Engagement.contingents[contingent]

          // A warscroll counts as battleline here if the army treats it as Battalion-role in this
          // contingent, or if its battlefield roles list "Battleline".
          var validBattleline =
            army.isWarscrollInRole(it, BattleRole.Battalion, unitContingent.name) ||
                    it.battlefieldRoles.contains("Battleline")

          var maxBattleline = GameType.Engagement.contingents[1] == unitContingent &&
            validBattleline

          if (GameType.Engagement.contingents[2] == unitContingent || maxBattleline) {
            max = Math.min(it.unitSizeMax, it.unitSizeMin * 2)
          }
        }

        // The labels update even when the quantity is then rejected, so the shown cap always
        // reflects the current game type and contingent.
        unitMin?.text = getString(R.string.format_unit_min, it.unitSizeMin.toString())
        unitMax?.text = getString(R.string.format_unit_max, max.toString())

        // The labels, buttons and points change only when setUnitQuantity returns true; a rejected
        // quantity leaves them as they were.
        if (unit.setUnitQuantity(newQuantity)) {
          unitCountLabel?.text = newQuantity.toString()

          // Buttons are disabled only when the quantity is exactly at the minimum or the cap, so
          // the step size must divide the range evenly for this check to stop at the ends.
          decreaseButton?.isEnabled = it.unitSizeMin != newQuantity
          increaseButton?.isEnabled = max != newQuantity
          pointsCost?.text = unit.getPointsInt().toString()

          renderRetinueButton()
        }
      }
    }
  }

  /**
   * Starts hidden and shows the general checkbox only when the army places this warscroll in the
   * Leader role; with no unit it stays hidden.
   */
  private fun renderGeneralButton() {
    generalButton?.visibility = View.GONE

    unit?.warscroll?.let {
      army.isWarscrollInRole(it, BattleRole.Leader)

      generalButton?.visibility = if (army.isWarscrollInRole(it, BattleRole.Leader)) View.VISIBLE else View.GONE
    }
  }

  /**
   * Shown only when the army allows retinues and adjutants and the unit reports it can be a
   * retinue; changeUnitCount calls it again because the quantity may change that answer.
   */
  private fun renderRetinueButton() {
    retinueButton?.let {
      it.visibility = if (army.canTakeRetinueAndAdjutant &&
        unit?.canBeRetinue == true) { View.VISIBLE }
      else {
        View.GONE
      }
    }
  }

  private fun renderAdjutantButton() {
    adjutantButton?.let {
      it.visibility = if (army.canTakeRetinueAndAdjutant &&
        unit?.canBeAdjutant == true) { View.VISIBLE }
      else {
        View.GONE
      }
    }
  }

  /**
   * The adapters are created first because the later render calls feed them.
   */
  private fun unitSetup() {
    setupTraitAdapters()
    setupTraitRecyclers()

    generalButton?.isChecked = unit?.isGeneral ?: false
    retinueButton?.isChecked = unit?.isRetinue ?: false
    adjutantButton?.isChecked = unit?.isAdjutant ?: false

    // A change of 0 leaves the quantity as it is but fills in the labels, button states and
    // points.
    changeUnitCount(0)
  }

  private fun setupTraitAdapters() {
    // Deleting a command trait re-renders spells and general-specific traits too, since spell caps
    // and the Blackfang Crimelord cap depend on command traits.
    traitAdapter = ArmyAllegianceItemAdapter(object: AllegianceItemSelectionListener {
      override fun onItemDeleted(item: RealmModel) {
        if (item is AzyrAllegianceItem) {
          unit?.removeUnitCommandTrait(item.name)
        }
        renderTraits()
        renderSpells()
        renderGeneralSpecificTraits()
      }

      override fun onItemPicked(item: RealmModel) {}
    }, R.layout.row_unit_option_picker, true)

    // Only one artefact is held, so deleting clears it outright; spells are re-rendered because
    // some artefacts raise the spell cap.
    artefactAdapter = ArmyAllegianceItemAdapter(object: AllegianceItemSelectionListener {
      override fun onItemDeleted(item: RealmModel) {
        unit?.setUnitArtefact(null)
        renderArtefacts()
        renderSpells()
      }

      override fun onItemPicked(item: RealmModel) {}
    }, R.layout.row_unit_option_picker, true)

    spellAdapter = ArmyAllegianceItemAdapter(object: AllegianceItemSelectionListener {
      override fun onItemDeleted(item: RealmModel) {
        if (item is AzyrAllegianceItem) {
          unit?.removeUnitSpell(item.name)
        }
        renderSpells()
      }

      override fun onItemPicked(item: RealmModel) {}
    }, R.layout.row_unit_option_picker)

    prayerAdapter = ArmyAllegianceItemAdapter(object: AllegianceItemSelectionListener {
      override fun onItemDeleted(item: RealmModel) {
        if (item is AzyrAllegianceItem) {
          unit?.removeUnitPrayer(item.name)
        }
        renderPrayers()
      }

      override fun onItemPicked(item: RealmModel) {}
    }, R.layout.row_unit_option_picker)

    // Warbeat and mount trait are single values, so deleting sets them to null rather than
    // removing by name.
    warbeatAdapter = ArmyAllegianceItemAdapter(object: AllegianceItemSelectionListener {
      override fun onItemDeleted(item: RealmModel) {
        if (item is AzyrAllegianceItem) {
          unit?.setUnitWarbeat(null)
        }
        renderWarbeats()
      }

      override fun onItemPicked(item: RealmModel) {}
    }, R.layout.row_unit_option_picker)

    generalSpecificTraitAdapter = ArmyAllegianceItemAdapter(object: AllegianceItemSelectionListener {
      override fun onItemDeleted(item: RealmModel) {
        if (item is AzyrAllegianceItem) {
          unit?.removeUnitGeneralSpecificTrait(item.name)
        }
        renderGeneralSpecificTraits()
      }

      override fun onItemPicked(item: RealmModel) {}
    }, R.layout.row_unit_option_picker)

    mountTraitAdapter = ArmyAllegianceItemAdapter(object: AllegianceItemSelectionListener {
      override fun onItemDeleted(item: RealmModel) {
        if (item is AzyrAllegianceItem) {
          unit?.setUnitMountTrait(null)
        }

        renderMountTraits()
      }

      override fun onItemPicked(item: RealmModel) {}
    }, R.layout.row_unit_option_picker)
  }

  private fun setupTraitRecyclers() {
    unitTraits?.layoutManager = LinearLayoutManager(this)
    unitTraits?.adapter = traitAdapter

    unitArtefacts?.layoutManager = LinearLayoutManager(this)
    unitArtefacts?.adapter = artefactAdapter

    unitSpells?.layoutManager = LinearLayoutManager(this)
    unitSpells?.adapter = spellAdapter

    unitPrayers?.layoutManager = LinearLayoutManager(this)
    unitPrayers?.adapter = prayerAdapter

    unitWarbeats?.layoutManager = LinearLayoutManager(this)
    unitWarbeats?.adapter = warbeatAdapter

    unitGeneralSpecificTraits?.layoutManager = LinearLayoutManager(this)
    unitGeneralSpecificTraits?.adapter = generalSpecificTraitAdapter

    unitMountTraits?.layoutManager = LinearLayoutManager(this)
    unitMountTraits?.adapter = mountTraitAdapter
  }

  /**
   * Command traits are hidden entirely for the drakkfoot division; otherwise
   * computeTraitsVisibility decides. The add button shows while the unit holds fewer traits than
   * the army's cap, and the title is pluralised when the cap exceeds 1.
   */
  fun renderTraits() {
    unit?.let { unit ->
      traitAdapter.updateTraits(unit.commandTraits)

      unitTraitsContainer?.visibility =
        if (army.division?.name.equals("drakkfoot", true)) {
          View.GONE
        } else {
          computeTraitsVisibility(unit)
        }

      traitAdd?.visibility = if (unit.commandTraits.size < maxTraitCountForArmy(army)) View.VISIBLE else View.GONE
      traitsTitle?.text = if (maxTraitCountForArmy(army) > 1) "Command Traits" else "Command Trait"
    } ?: run {
      unitTraitsContainer?.visibility = View.GONE
    }
  }

  /**
   * The checks run in order and the first match wins. No command traits in the army hides the
   * section, as does a warscroll limited to one per army. A general who is not a harbinger shows
   * it. Otherwise it shows only under Glory for the Taking for a Hero who is not a Daemon Prince.
   */
  private fun computeTraitsVisibility(unit: AzyrUnit):Int {
    if (!army.hasCommandTraits) {
      return View.GONE
    }

    if (unit.warscroll?.maxCount == 1) {
      return View.GONE
    }

    if (unit.isGeneral && !unit.isHarbinger(army)) {
      return View.VISIBLE
    }

    return if (army.hasGloryForTheTaking()) {
      if (unit.warscroll?.keywords?.any { it.equals("Daemon Prince", true) } == true) {
        View.GONE
      } else if (unit.warscroll?.keywords?.any { it.equals("Hero", true) } == true) {
        View.VISIBLE
      } else {
        View.GONE
      }
    } else {
      View.GONE
    }
  }

  /**
   * The cap is 2 for a Slaanesh allegiance, judged by its first keyword, with the pretenders host
   * division, 0 for drakkfoot and 1 otherwise. Example: a Slaanesh army in another division gets
   * 1.
   */
  private fun maxTraitCountForArmy(army: RealmArmy): Int {
    val allegiance = army.allegiance

    return if (allegiance?.keywords?.first().equals("slaanesh", true) &&
      army.division?.name.equals("pretenders host", true))
    {
      2
    } else if (army.division?.name.equals("drakkfoot", true)) {
      0
    } else {
      1
    }
  }

  /**
   * When an artefact is already set, the section stays visible so it can be removed; when none is
   * set, the section hides if any rule forbids taking one. The add button shows only while no
   * artefact is held.
   */
  fun renderArtefacts() {
    unit?.let { unit ->
      artefactAdapter.update(unit.artefact)

      unitArtefactsContainer?.visibility =
        when (unit.artefact) {
            null -> if (!army.hasArtefacts ||
                (unit.warscroll?.maxCount == 1) ||
                unit.isHarbinger(army) ||
                !army.canTakeArtefacts(unit.warscroll)) {
              View.GONE
            } else {
              View.VISIBLE
            }
          else -> {
            View.VISIBLE
          }
        }

      artefactAdd?.visibility = if (unit.artefact == null) View.VISIBLE else View.GONE
      artefactsTitle?.text = "Artefact Of Power"
    } ?: run {
      unitArtefactsContainer?.visibility = View.GONE
    }
  }

  /**
   * Visibility comes from the army's canTakeSpells; the add button shows until the unit reaches
   * maxSpellCountForUnit.
   */
  fun renderSpells() {
    unit?.let { unit ->
      spellAdapter.updateTraits(unit.spells)

      spellsContainer?.visibility = if (army.canTakeSpells(unit)) View.VISIBLE else View.GONE
      spellsAdd?.visibility =
        if (unit.spells.size < maxSpellCountForUnit(unit, army))
          View.VISIBLE
        else
          View.GONE
      spellsTitle?.text = "Spells"
    } ?: run {
      spellsContainer?.visibility = View.GONE
    }
  }

  /**
   * Rules are checked in order and the first match wins. Nagash in the Grand Host of Nagash, or an
   * arch-sorcerer in a Tzeentch army, gets 3. Any other non-wizard gets 1. A wizard gets 2 for the
   * hallowheart division, for a Butcher in Bloodgullet, or for any listed command trait or
   * artefact, and 1 otherwise. Example: a wizard holding Arcane Bounty in no special division gets
   * 2.
   */
  private fun maxSpellCountForUnit(unit: AzyrUnit?, army: RealmArmy): Int {
    if (army.allegiance?.name.equals("Grand Host of Nagash", true) &&
      unit?.warscroll?.keywords?.any { it.equals("Nagash", true) } == true) {
      return 3
    }

    if (army.allegiance?.name.equals("Tzeentch", true) &&
      unit?.commandTraits?.any { it.equals("arch-sorcerer", true) } == true) {
      return 3
    }

    if (unit?.warscroll?.keywords?.any { it.equals("wizard", true) } != true) { return 1 }

    if (army.division?.name.equals("hallowheart", true)) { return 2 }

    if (army.division?.name?.equals("Bloodgullet", true) == true &&
        unit?.warscroll?.keywords?.any { it.equals("Butcher", true) } == true) {
      return 2
    }

    if (unit?.commandTraits?.any { t -> extraSpellCommandTraits.any { it.equals(t, true) }} == true) {
      return 2
    }

    if (extraSpellArtefacts.any { unit?.artefact?.equals(it, true) == true }) {
      return 2
    }

    return 1
  }

  fun renderPrayers() {
    unit?.let { unit ->
      prayerAdapter.updateTraits(unit.prayers)

      prayersContainer?.visibility = if (army.canTakePrayers(unit)) View.VISIBLE else View.GONE
      prayersAdd?.visibility =
          if (unit.prayers.size < maxPrayerCountForUnit(unit))
            View.VISIBLE
          else
            View.GONE
      prayersTitle?.text = "Prayers"
    } ?: run {
      prayersContainer?.visibility = View.GONE
    }
  }

  /**
   * A priest holding the exact, case-sensitive command trait "Raven Priest" may take 2 prayers;
   * every other unit takes 1.
   */
  private fun maxPrayerCountForUnit(unit: AzyrUnit?): Int {
    if (unit?.warscroll?.keywords?.any { it.equals("priest", true) } == true &&
      unit.commandTraits.contains("Raven Priest")) {
      return 2
    }

    return 1
  }

  /**
   * A unit holds at most one warbeat, so the add button hides once one is set.
   */
  fun renderWarbeats() {
    unit?.let { unit ->
      warbeatAdapter.update(unit.warbeat)

      warbeatsContainer?.visibility = if (army.canTakeWarbeat(unit)) View.VISIBLE else View.GONE
      warbeatsAdd?.visibility = if (unit.warbeat == null) View.VISIBLE else View.GONE
      warbeatsTitle?.text = "Warbeats"
    } ?: run {
      warbeatsContainer?.visibility = View.GONE
    }
  }

  fun renderGeneralSpecificTraits() {
    unit?.let { unit ->
      generalSpecificTraitAdapter.updateTraits(unit.generalSpecificTraits)

      generalSpecificTraitsContainer?.visibility = if (army.canTakeGenSpecTraits(unit)) View.VISIBLE else View.GONE
      generalSpecificTraitsAdd?.visibility =
          if (unit.generalSpecificTraits.size < maxGenSpecTraitCountForUnit(unit))
            View.VISIBLE
          else
           View.GONE
      generalSpecificTraitsTitle?.text = "Battle Trait"
    } ?: run {
      generalSpecificTraitsContainer?.visibility = View.GONE
    }
  }

  /**
   * A general whose command traits include Blackfang Crimelord, in any letter case, may take 2
   * general-specific traits; every other unit takes 1.
   */
  private fun maxGenSpecTraitCountForUnit(unit: AzyrUnit?): Int {
    if (unit?.isGeneral == true && unit.commandTraits.any { it.equals("Blackfang Crimelord", true) }) {
      return 2
    }

    return 1
  }

  /**
   * A unit holds at most one mount trait, so the add button hides once one is set.
   */
  fun renderMountTraits() {
    unit?.let { unit ->
      mountTraitAdapter.update(unit.mountTrait)

      mountTraitsContainer?.visibility = if (army.canTakeMountTraits(unit)) View.VISIBLE else View.GONE
      mountTraitsAdd?.visibility = if (unit.mountTrait == null) View.VISIBLE else View.GONE
      mountTraitsTitle?.text = "Mount Traits"
    } ?: run {
      mountTraitsContainer?.visibility = View.GONE
    }
  }

  /**
   * Shows the count controls only for warscrolls whose maximum size is above 1, which hides them
   * for battalions and spells, whose unit is null. It then sets points for battalions and spells,
   * wires the warscroll link and draws every section once.
   */
  private fun initialSetup() {
    // Name
    renderName()

    // Count
    if ((unit?.warscroll?.unitSizeMax ?: 0) > 1) {
      unitCount?.visibility = View.VISIBLE
      unitQuantity?.visibility = View.VISIBLE
    } else {
      unitCount?.visibility = View.GONE
      unitQuantity?.visibility = View.GONE
    }

    // Engine Coven
    unitEngineCovens?.layoutManager = LinearLayoutManager(this)


    // Points cost
    battalion?.let { battalion ->
      unitEngineCovens?.adapter = engineCovenAdapter
      // Engine covens are loaded only for battalions; renderEngineCovens at the end loads them
      // again and sets the container's visibility.
      engineCovenAdapter.update(battalion.engineCovens)

      pointsCost?.text = battalion.getPointsInt().toString()
    }

    if (endlessSpell != null) {
      pointsCost?.text = endlessSpell?.warscroll?.points?.toString()
    }

    // Tapping the warscroll opens the detail screen for whichever entry type is being edited.
    warscrollPassthrough?.setOnClickListener {
      unit?.let {
        startActivity(WarscrollDetailActivity.getIntent(this, it.warscroll!!))
      }

      battalion?.let {
        if (it.warscroll?.requiredProducts?.isNotEmpty() == true) {
          val bookCollection = BooksCollection()
          val bookIds = bookCollection.getProductIdentifiers()
          val battlePackCollection = BattlePackCollection()

          // A battalion with required products opens only if none of those products is a known
          // book id, or if at least one is owned as a purchased book, a purchased battle pack or a
          // legacy warscroll purchase. Otherwise the purchase prompt is shown.
          if (it.warscroll!!.requiredProducts!!.intersect(bookIds).isEmpty()
                .or(it.warscroll!!.requiredProducts!!.any { book -> bookCollection.getByProductIdentifier(book)?.isPurchased() == true
                      || battlePackCollection.getFromPID(book)?.purchasedState == Identifiable.PurchasedState.PURCHASED
                      || LegacyWarscrollBillingManager.purchasedWarscrolls.contains(book) })) {
            startActivity(BattalionDetailActivity.getIntent(this, it.warscroll!!))
          } else {
            requiredPurchaseWrapper.showRequiredProducts(warscrollPassthrough,
              it.warscroll!!, 0, 0, true)
          }
        } else {
          startActivity(BattalionDetailActivity.getIntent(this, it.warscroll!!))
        }


      }

      endlessSpell?.let {
        startActivity(SpellDetailActivity.getIntent(this, it.warscroll!!))
      }
    }

    renderGeneralButton()
    renderRetinueButton()
    renderAdjutantButton()
    renderArtefacts()
    renderTraits()
    renderSpells()
    renderPrayers()
    renderWarbeats()
    renderGeneralSpecificTraits()
    renderMountTraits()
    renderEngineCovens()
    renderImage()
    renderMarksOfChaos()
    renderAurasOfChaos()
  }



  /**
   * Title precedence is the unit's custom name, then its warscroll name, then the same pair for a
   * battalion and then for an endless spell.
   */
  fun renderName() {
    unitName?.let {
      var title: CharSequence? = unit?.customName
      if (unit == null || title == null) {
        title = unit?.warscroll?.name
      }

      if (title == null) { title = battalion?.customName }
      if (title == null) { title = battalion?.warscroll?.name }

      if (title == null) { title = endlessSpell?.customName }
      if (title == null) { title = endlessSpell?.warscroll?.name }

      it.text = title
    }
  }

  private fun renderEngineCovens() {
    unitEngineCovensContainer?.visibility = if (battalion?.engineCovens?.isNotEmpty() == true) View.VISIBLE else View.GONE
    engineCovenAdapter.update(battalion?.engineCovens ?: emptyList())
  }

  /**
   * Uses the warscroll of whichever entry is set. Units and endless spells load their image URL.
   * Battalions use a shared battalion drawable tinted with the colour of the Alliance whose name
   * matches the grand alliance case-insensitively, falling back to black when none matches.
   */
  private fun renderImage() {
    unitImage?.apply {
      var model: RealmModel? = unit?.let { unit ->
        unit.warscroll
      }
      if (model == null) {
        model = battalion?.warscroll
      }
      if (model == null) {
        model = endlessSpell?.warscroll
      }

      if (model is UnitWarscroll) {
        ImageHelper.updateImage(this, model.imageUrl, false)
      } else if (model is BattalionWarscroll) {
        val grandAlliance = model.grandAlliance

        val alliance: Alliance? = run {
          Alliance.values().forEach {
            if (it.name.equals(grandAlliance, true)) {
              return@run it
            }
          }

          null
        }

        val color:Int = alliance?.color ?: R.color.black

        ImageHelper.setImageResourceTinted(this, R.drawable.battalion, color)
      } else if (model is EndlessSpell) {
        ImageHelper.updateImage(this, model.imageUrl, false)
      }
    }
  }

  /**
   * Compares in lower case against the warscroll's available marks; an empty list is used when
   * there is no unit or warscroll.
   */
  private fun isMarkAvailable(id: Int): Boolean {
    val marks = unit?.let { u ->
      u.warscroll?.let { wips ->
        wips.availableMarksOfChaos?.map { it.toLowerCase() }
      }
    } ?: RealmList<String>()

   return when (id) {
     R.id.mark_slaanesh -> { marks.contains("slaanesh") }
     R.id.mark_undivided -> { marks.contains("undivided") }
     R.id.mark_khorne -> { marks.contains("khorne") }
     R.id.mark_nurgle -> { marks.contains("nurgle") }
     R.id.mark_tzeentch -> { marks.contains("tzeentch") }
     else -> {
       // Any id other than the five marks, such as the "none" button, is available unless the
       // warscroll requires a mark.
       !(unit?.warscroll?.markOfChaosRequired ?: false)
     }
   }
  }

  /**
   * The group is hidden when the warscroll lists no available marks, or when there is no unit or
   * warscroll.
   */
  private fun renderMarksOfChaos() {
    unit?.warscroll?.availableMarksOfChaos?.let {
      if (it.isEmpty()) {
        marksOfChaos?.visibility = View.GONE
        return
      }
    } ?: run {
      marksOfChaos?.visibility = View.GONE
      return
    }

    unit?.let { u ->
      marksOfChaos?.visibility = View.VISIBLE

      for (i in 0..(marksOfChaos?.childCount ?: 0) - 1) {
        val view = marksOfChaos?.getChildAt(i)

        val availableMarks = u.warscroll?.let {
          it.availableMarksOfChaos
        } ?: RealmList<String>()

        if (view != null) {
          // A button is disabled if its mark is unavailable; otherwise allies get it enabled. In a
          // Tamurkhan's Horde army, judged by the allegiance's first keyword, buttons are disabled
          // while the unit's mark is Nurgle. If the warscroll offers the allegiance's own mark,
          // buttons are enabled only while the unit already carries that mark. In any other case
          // they are enabled.
          view.isEnabled = if (!isMarkAvailable(view.id)) {
            false
          } else if (u.isAlly) {
            true
          } else if (army.allegiance?.keywords
              ?.first().equals("tamurkhan's horde", true)) {
            !u.markOfChaos.equals("nurgle", true)
          } else if (availableMarks.contains(army.allegiance?.keywords?.first() ?: "")) {
            u.markOfChaos.equals(army.allegiance?.keywords?.first(), true)
          } else {
            true
          }
        }
      }
    }

    // Checks the button for the stored mark, or the "none" button when the mark is unknown or
    // null; this fires markCheckChanged with the same value.
    when (unit?.markOfChaos?.toLowerCase()) {
      "slaanesh" -> { marksOfChaos?.check(R.id.mark_slaanesh) }
      "khorne" -> { marksOfChaos?.check(R.id.mark_khorne) }
      "nurgle" -> { marksOfChaos?.check(R.id.mark_nurgle) }
      "undivided" -> { marksOfChaos?.check(R.id.mark_undivided) }
      "tzeentch" -> { marksOfChaos?.check(R.id.mark_tzeentch) }
      else -> { marksOfChaos?.check(R.id.mark_none) }
    }
  }

  /**
   * Auras apply only to Slaves to Darkness heroes; every other unit hides the group.
   */
  private fun renderAurasOfChaos() {
    if (!army.allegiance?.name.equals("slaves to darkness", true) ||
        unit?.warscroll?.keywords?.any { it.equals("hero", true) } != true) {
      aurasOfChaos?.visibility = View.GONE
      return
    }

    // Keeps the gods that appear among the warscroll's keywords. Example: a hero with Khorne and
    // Undivided keywords gets those two options.
    var options:List<String> = listOf("Khorne", "Slaanesh", "Tzeentch", "Nurgle", "Undivided")
    options = options.filter { option ->
      unit?.warscroll?.keywords?.any { it.equals(option, true) } == true
    }

    // The group is also hidden when the warscroll has marks of chaos, where markCheckChanged
    // already copies the mark into the aura, or when at most one god applies, leaving nothing to
    // choose.
    if ((unit?.warscroll?.availableMarksOfChaos?.isNotEmpty() == true) || options.size <= 1) {
      aurasOfChaos?.visibility = View.GONE
      return
    }

    aurasOfChaos?.visibility = View.VISIBLE
    auraVisibility(options)

    // No button is checked when the stored aura is unknown or null.
    when (unit?.auraOfChaos?.toLowerCase()) {
      "slaanesh" -> { aurasOfChaos?.check(R.id.aura_slaanesh) }
      "khorne" -> { aurasOfChaos?.check(R.id.aura_khorne) }
      "nurgle" -> { aurasOfChaos?.check(R.id.aura_nurgle) }
      "undivided" -> { aurasOfChaos?.check(R.id.aura_undivided) }
      "tzeentch" -> { aurasOfChaos?.check(R.id.aura_tzeentch) }
      else -> { }
    }
  }

  /**
   * Only sets the matching buttons to enabled; buttons for gods not in the list are left in
   * whatever state they already have.
   */
  private fun auraVisibility(auras: List<String>) {
    var options:List<String> = listOf("khorne", "slaanesh", "tzeentch", "nurgle", "undivided")
    options = options.filter { option ->
      auras.any { it.equals(option, true) }
    }

    options.forEach {
      when(it) {
        "slaanesh" -> { findViewById<RadioButton>(R.id.aura_slaanesh).isEnabled = true }
        "khorne" -> { findViewById<RadioButton>(R.id.aura_khorne).isEnabled = true }
        "nurgle" -> { findViewById<RadioButton>(R.id.aura_nurgle).isEnabled = true }
        "undivided" -> { findViewById<RadioButton>(R.id.aura_undivided).isEnabled = true }
        "tzeentch" -> { findViewById<RadioButton>(R.id.aura_tzeentch).isEnabled = true }
      }
    }
  }

  override fun covenIncrease(coven: AzyrEngineCoven) {
    changeCoven(coven, 1)
  }

  override fun covenDecrease(coven: AzyrEngineCoven) {
    changeCoven(coven, -1)
  }

  /**
   * Changes the coven count by the given amount inside a Realm transaction, then writes the object
   * with copyToRealmOrUpdate. Points and the list are refreshed afterwards. Example: a count of 2
   * and an increase gives 3 and a new battalion points total.
   */
  private fun changeCoven(coven: AzyrEngineCoven, quantity: Int) {
    Realm.getDefaultInstance().use { bg ->
      bg.executeTransaction {
        coven.count = coven.count + quantity

        bg.copyToRealmOrUpdate(coven)
      }
    }

    pointsCost?.text = battalion?.getPointsInt().toString()

    engineCovenAdapter.notifyDataSetChanged()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Cancelled or failed pickers change nothing.
    if (resultCode != Activity.RESULT_OK) { return }

    // Each request code reads its own extra key. Single-value choices are set with a possibly null
    // result, while list choices are added and assume data is present.
    if (requestCode == REQUEST_CODE_ARTEFACT) {
      unit?.setUnitArtefact(data?.getStringExtra("artifact"))
      renderArtefacts()
      renderSpells()
    } else if (requestCode == REQUEST_CODE_COMMAND_TRAIT) {
      unit?.addUnitCommandTrait(data!!.getStringExtra("command_trait"))
      renderTraits()
      renderSpells()
      renderGeneralSpecificTraits()
    } else if (requestCode == REQUEST_CODE_SPELL) {
      unit?.addUnitSpell(data!!.getStringExtra("spell"))
      renderSpells()
    } else if (requestCode == REQUEST_CODE_PRAYER) {
      unit?.addUnitPrayer(data!!.getStringExtra("prayer"))
      renderPrayers()
    } else if (requestCode == REQUEST_CODE_WARBEAT) {
      unit?.setUnitWarbeat(data?.getStringExtra("warbeat"))
      renderWarbeats()
    } else if (requestCode == REQUEST_CODE_GEN_SPEC_TRAIT) {
      unit?.addUnitGeneralSpecificTrait(data!!.getStringExtra("general_specific_trait"))
      renderGeneralSpecificTraits()
    } else if (requestCode == REQUEST_CODE_MOUNT_TRAIT) {
      unit?.setUnitMountTrait(data?.getStringExtra("mount_trait"))
      renderMountTraits()
    }
  }

  companion object {
    /**
     * Builds the edit intent without a contingent, so changeUnitCount uses contingent index 0 in
     * Engagement games.
     */
    fun getEditIntent(context: Context, unitId: String, unitPos: Int, army: RealmArmy): Intent {
      val intent = Intent(context, ArmyUnitEditActivity::class.java)
      intent.putExtra("unit_id", unitId)
      intent.putExtra("unit_pos", unitPos)
      intent.putExtra("army_id", army.id)

      return intent
    }

    /**
     * Same as above, plus the index into GameType.Engagement.contingents that changeUnitCount uses
     * for the size cap.
     */
    fun getEditIntent(context: Context, unitId: String, unitPos: Int, contingent: Int, army: RealmArmy): Intent {
      val intent = Intent(context, ArmyUnitEditActivity::class.java)
      intent.putExtra("unit_id", unitId)
      intent.putExtra("unit_pos", unitPos)
      intent.putExtra("army_id", army.id)
      intent.putExtra("frag_contingent", contingent)

      return intent
    }
  }

  override fun showPermissionRationale() {
  }
}
