/*
 * Shows and edits one army: it reads the army id from its intent, subscribes an
 * ArmyBuilderPresenter to it, and then serves as that presenter's ArmyBuilderView, whose update
 * and render methods write results into cached views and the recycler adapter. Taps on cards, menu
 * items and list rows call presenter methods or open dialogs and other screens, and the chooser
 * dialogs receive the presenter as their listener. Screens started for a result come back through
 * onActivityResult, keyed by REQUEST_KHARADRON or REQUEST_UNITEDITED, and onResume refreshes the
 * presenter every time the screen returns to the front. Printing renders presenter-generated HTML
 * in an off-screen WebView and passes it to the system print service once the page has loaded.
 * onDestroy unsubscribes, dismisses a dialog that is still showing and nulls the view references,
 * so later calls reach the views only through safe calls that then skip them.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderAdapter
import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrScenery
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.collections.UnitCollection
import com.melvoto.ageofsigmar.army.presenters.ArmyBuilderPresenter
import com.melvoto.ageofsigmar.battlepacks.models.BattlePackCollection
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.models.BooksCollection
import com.melvoto.ageofsigmar.books.views.BookDetailActivity
import com.melvoto.ageofsigmar.common.billing.LegacyWarscrollBillingManager
import com.melvoto.ageofsigmar.common.utils.ImageHelper
import com.melvoto.ageofsigmar.common.utils.RequiredPurchaseWrapper
import com.melvoto.ageofsigmar.common.utils.SpaceItemDecoration
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.views.BattalionDetailActivity
import com.melvoto.ageofsigmar.warscrolls.views.SceneryDetailActivity
import com.melvoto.ageofsigmar.warscrolls.views.SpellDetailActivity
import com.melvoto.epubviewer.models.Identifiable

class ArmyBuilderActivity : AppCompatActivity(), ArmyBuilderView {

    /**
     * Request code for KharadronActivity; any returned intent is passed whole to
     * presenter.changeKharadron.
     */
    private val REQUEST_KHARADRON = 102
    /**
     * Request code for ArmyUnitEditActivity, used for plain units and for Warpcog Convocation
     * battalions; the result may carry "unit_pos", the adapter row to redraw.
     */
    private val REQUEST_UNITEDITED = 224

    /**
     * Used by unitSelected to show the required-products prompt when a battalion needs a book the
     * user does not own.
     */
    private val requiredPurchaseWrapper = RequiredPurchaseWrapper()

    /**
     * Views are looked up in onCreate and set back to null in onDestroy, so every use goes through
     * a safe call.
     */
    var recycler: RecyclerView? = null
    var toolbar: Toolbar? = null

    var allegianceTextView: TextView? = null
    var pointTextView: TextView? = null
    var validTextView: TextView? = null
    var pointsContainer: RelativeLayout? = null

    var portName: TextView? = null
    var portContents: TextView? = null
    var kharadronContainer: ViewGroup? = null
    var portLogo: SimpleDraweeView? = null

    var extraCpCard: CardView? = null
    var allyCard: CardView? = null
    var allyText: TextView? = null
    var extraCpCheckbox: CheckBox? = null

    var realmOfBattleName: TextView? = null
    var mercenaryCompanyName: TextView? = null

    var divisionContainer: ViewGroup? = null
    var divisionCardTitle: TextView? = null
    var divisionTitle: TextView? = null
    var divisionName: TextView? = null

    var subDivisionCard: LinearLayout? = null
    var subDivisionTitle: TextView? = null
    var subDivisionName: TextView? = null

    var varanguardCircleContainer: ViewGroup? = null
    var varanguardCircleCell: LinearLayout? = null
    var varanguardCircleName: TextView? = null

    /**
     * Gap in pixels between recycler items, read from the divider dimension and truncated to an
     * Int.
     */
    private var divider = 0
    private var columnCount = 0

    /**
     * The presenter receives this activity as its view and drives the update and render methods
     * below, and the adapter is also handed this activity.
     */
    val presenter = ArmyBuilderPresenter(this)
    val adapter = ArmyBuilderAdapter(this)

    /**
     * Holds the last AlertDialog built here, so that onDestroy can dismiss it if it is still
     * showing; each new dialog replaces the reference without closing the previous one.
     */
    private var openDialog: AlertDialog? = null

    // Holds the off-screen print WebView until its page has loaded and the print job is created.
    private var printWebView: WebView? = null

    /**
     * All views are found before presenter.subscribeTo runs, so any update the presenter sends
     * back has its targets in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_army_builder)
        toolbar = findViewById(R.id.toolbar)
        recycler = findViewById(R.id.recycler)

        allegianceTextView = findViewById(R.id.allegiance_text)
        pointTextView = findViewById(R.id.points)
        validTextView = findViewById(R.id.valid_text)
        pointsContainer = findViewById(R.id.points_container)

        portName = findViewById(R.id.port_name)
        portContents = findViewById(R.id.port_contents)
        kharadronContainer = findViewById(R.id.kharadron_container)
        portLogo = findViewById(R.id.logo)

        allyCard = findViewById(R.id.ally_card)
        extraCpCard = findViewById(R.id.extra_cp_card)
        allyText = findViewById(R.id.ally_text)
        extraCpCheckbox = findViewById(R.id.extra_cp_checkbox)

        realmOfBattleName = findViewById(R.id.realmofbattle_name)
        mercenaryCompanyName = findViewById(R.id.mercenarycompany_name)

        divisionContainer = findViewById(R.id.division_container)
        divisionCardTitle = findViewById(R.id.division_container_title)
        divisionTitle = findViewById(R.id.division_title)
        divisionName = findViewById(R.id.division_name)

        subDivisionCard = findViewById(R.id.sub_division_card)
        subDivisionTitle = findViewById(R.id.sub_division_title)
        subDivisionName = findViewById(R.id.sub_division_name)

        varanguardCircleContainer = findViewById(R.id.varanguardcircle_container)
        varanguardCircleCell = findViewById(R.id.varanguardcircle_cell)
        varanguardCircleName = findViewById(R.id.varanguardcircle_name)

        divider = resources.getDimension(R.dimen.divider).toInt()
        columnCount = resources.getInteger(R.integer.unit_column_count)

        pointsContainer?.visibility = View.VISIBLE

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The id comes from the "army_id" extra that getIntent writes; if the extra is absent,
        // getStringExtra returns null and that null is passed to subscribeTo.
        presenter.subscribeTo(intent.getStringExtra("army_id"))
        // A sub-division dialog that the system recreated reports to this screen's presenter.
        (supportFragmentManager.findFragmentByTag(ChildDivisionDialog::class.java.name) as? ChildDivisionDialog)
                ?.onChildDivisionChanged = { childDivision -> presenter.onChildDivisionChanged(childDivision) }
        // A GridLayoutManager with a span count of 1 lays the rows out in one column, and
        // SpaceItemDecoration adds the divider gap between them.
        recycler?.setLayoutManager(GridLayoutManager(this, 1))
        recycler?.setAdapter(adapter)
        recycler?.addItemDecoration(SpaceItemDecoration(divider))

        setupOnClickListeners()

    }

    /**
     * Most cards only forward to a presenter chooser method; the matching show…Dialog methods
     * further down are the view side that shows the dialogs.
     */
    private fun setupOnClickListeners() {
        findViewById<LinearLayout>(R.id.allegiance_cell).setOnClickListener {
            // The picker receives the current army and the presenter as its listener, so the
            // chosen allegiance goes to the presenter and not to this activity.
            val apd = AllegiancePickerDialog.newInstance(presenter.army, false)
            apd.setListener(presenter)
            apd.show(supportFragmentManager, "APD")
        }

        validTextView?.setOnClickListener {

            // A blank or whitespace-only status message is replaced by the army_is_valid string;
            // any other message is shown as it is.
            val text = if (presenter.army.statusMessage.isBlank())
                getString(R.string.army_is_valid)
            else
                presenter.army.statusMessage

            ArmyValidityDialog.newInstance(text).show(supportFragmentManager, ArmyValidityDialog::class.java.name)
        }

        findViewById<LinearLayout>(R.id.realmofbattle_cell).setOnClickListener { presenter.showRealmOfBattleChooser() }
        findViewById<LinearLayout>(R.id.varanguardcircle_cell).setOnClickListener { presenter.showVaranguardCircleChooser() }
        findViewById<LinearLayout>(R.id.mercenarycompany_cell).setOnClickListener { presenter.showMercenaryCompanyChooser() }
        findViewById<LinearLayout>(R.id.division_card).setOnClickListener { presenter.showDivisionChooser() }
        findViewById<LinearLayout>(R.id.sub_division_card).setOnClickListener { presenter.showChildDivisionChooser() }
        // Runs on user taps, and also when renderExtraCP changes isChecked, because CompoundButton
        // fires this listener whenever the state changes.
        extraCpCheckbox?.setOnCheckedChangeListener { _, checked -> presenter.toggleExtraCP(checked) }
        // The army id and footnote limit go to KharadronActivity, and its answer arrives in
        // onActivityResult under REQUEST_KHARADRON.
        findViewById<ConstraintLayout>(R.id.kharadron_port_card).setOnClickListener { startActivityForResult(KharadronActivity.getStartIntent(this, presenter.army.id, presenter.army.footnoteLimit), REQUEST_KHARADRON) }
    }

    /**
     * Both menu resources inflate into the same menu, so the print item appears next to the
     * army-builder items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.army_builder, menu)
        menuInflater.inflate(R.menu.army_builder_print, menu)
        return true
    }

    /**
     * consumed starts true and becomes false only for print below API 19 or when super handles an
     * unknown item.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        var consumed = true
        if (item?.itemId == R.id.print) {
            // PrintManager and WebView print adapters need API 19, so older devices return false
            // and the event is not consumed.
            if (Build.VERSION.SDK_INT >= 19) {
                showPrintDialog()
            } else {
                consumed = false
            }
        } else if (item?.itemId == R.id.edit_army_name) {
            // The text is read only when Save is pressed, and whatever it holds, including an
            // empty string, goes to presenter.changeArmyName unchanged.
            val context = this
            val input = AppCompatEditText(context)
            val dialogListener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val value = input.text.toString()
                    presenter.changeArmyName(value)
                }
            }
            openDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.change_army_name_title)
                    .setView(input)
                    .setPositiveButton(R.string.save, dialogListener)
                    .setNegativeButton(R.string.button_cancel, null)
                    .show()
        } else if (item?.getItemId() == R.id.add_all_to_my_battle) {
            presenter.addAllToMyBattle()
            Toast.makeText(this, "All units added to My Battle", Toast.LENGTH_LONG).show();
        } else if (item?.getItemId() == android.R.id.home) {
            // The Up arrow closes this screen rather than navigating to a parent activity.
            finish();
        } else {
            consumed = super.onOptionsItemSelected(item)
        }
        return consumed
    }

    /**
     * All three buttons share one listener, and only the positive button starts printing, so No
     * and Cancel both just close the dialog.
     */
    private fun showPrintDialog() {
        val dialogListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                doWebViewPrint()
            }
        }
        openDialog = AlertDialog.Builder(this)
                .setTitle(R.string.print_army_message)
                .setPositiveButton(R.string.button_yes, dialogListener)
                .setNegativeButton(R.string.button_no, dialogListener)
                .setNeutralButton(R.string.button_cancel, dialogListener)
                .show()
    }

    /**
     * The print job can be created only after the WebView has rendered the page, so
     * createWebPrintJob runs from onPageFinished and not straight after loadDataWithBaseURL.
     */
    private fun doWebViewPrint() {
        val context = this
        val webView = WebView(context)
        printWebView = webView
        webView.webViewClient = object : WebViewClient() {

            // Returning false lets the WebView load any navigation itself instead of passing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: WebResourceRequest?): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                view?.let { it -> createWebPrintJob(it) }
            }

        }
        // With a null base URL, the HTML has no base address for resolving relative links.
        val html = presenter.generateHtml(context, false)
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null)
    }

    /**
     * From API 21 the adapter takes the army name as the document name; below that, only the
     * deprecated overload with no arguments exists.
     */
    private fun createWebPrintJob(webView: WebView) {
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        // Get a print adapter instance
        val printAdapter: PrintDocumentAdapter
        if (Build.VERSION.SDK_INT >= 21)
            printAdapter = webView.createPrintDocumentAdapter(presenter.armyName)
        else {
            @Suppress("DEPRECATION")
            printAdapter = webView.createPrintDocumentAdapter()
        }

        // Create a print job with name and adapter instance
        val jobName = "${getString(R.string.app_name)}: ${presenter.armyName}"
        // An empty PrintAttributes builder sets no attributes, which leaves paper size and similar
        // choices to the system print UI.
        printManager.print(jobName, printAdapter,
                PrintAttributes.Builder().build())
    }

    /**
     * Runs on every return to this screen, including after the unit picker, book and warscroll
     * detail screens, which are started without asking for a result.
     */
    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    /**
     * A result other than RESULT_OK is passed to super first, but the request-code branches below
     * run whatever the result code is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
        }

        if (requestCode == REQUEST_KHARADRON) {
            if (data != null) {
                presenter.changeKharadron(data)
            }
        } else if (requestCode == REQUEST_UNITEDITED) {
            // A null intent and a missing extra both become -1. For example, "unit_pos" 3 redraws
            // row 3 and calls onChange(army, false), while a return with no data calls
            // onChange(army, true).
            val unitPos = data?.getIntExtra("unit_pos", -1) ?: -1
            if (unitPos != -1) {
                adapter.notifyItemChanged(unitPos)
                presenter.onChange(presenter.army, false)
            } else {
                presenter.onChange(presenter.army, true)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Dismissing a dialog that is still showing keeps its window from outliving the activity;
     * unsubscribe stops presenter updates, and the nulled fields make late view calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        openDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
                openDialog = null
            }
        }

        presenter.unsubscribe()
        toolbar = null
        recycler = null
        allegianceTextView = null
        pointTextView = null
        validTextView = null

        pointsContainer = null
        portName = null
        portContents = null
        kharadronContainer = null
        portLogo = null

        extraCpCard = null
        allyCard = null
        allyText = null
        extraCpCheckbox = null

        realmOfBattleName = null
        mercenaryCompanyName = null

        divisionContainer = null
        divisionCardTitle = null
        divisionTitle = null
        divisionName = null

        subDivisionCard = null
        subDivisionTitle = null
        subDivisionName = null

        varanguardCircleContainer = null
        varanguardCircleCell = null
        varanguardCircleName = null
    }

    /**
     * The adapter receives both the row list and the presenter's current army.
     */
    override fun updateRecycler(unitData: List<Any>) {
        adapter.update(unitData, presenter.army)
    }

    /**
     * Int.MAX_VALUE is treated as no limit. For example, 1500 points with a limit of 2000 shows
     * "1500/2000", and with Int.MAX_VALUE it shows "1500".
     */
    override fun updatePoints(points: Int, pointLimit: Int) {
        pointTextView?.text = "$points${if (pointLimit < Int.MAX_VALUE) "/$pointLimit" else ""}"
    }


    override fun updateAllegiance(allegiance: String) {
        // A blank allegiance shows the "none" string instead of empty text.
        allegianceTextView?.text = if (allegiance.isBlank()) getString(R.string.none) else allegiance
    }

    override fun updateValidText(isValid: Boolean, shouldShow: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // the label appears.
        validTextView?.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        validTextView?.text = getString(if (isValid) R.string.valid else R.string.invalid)
    }

    /**
     * The id is looked up in a new UnitCollection, and the object's type picks the screen to open;
     * an id of any other type, or one not found, opens nothing.
     */
    override fun unitSelected(id: String, pos: Int) {
        val warscrollObject = UnitCollection().get(id)
        if (warscrollObject is AzyrUnit) {
            val intent = ArmyUnitEditActivity.getEditIntent(this, id, pos, presenter.army)
            startActivityForResult(intent, REQUEST_UNITEDITED)
        } else if (warscrollObject is AzyrBattalion) {
            // A battalion with no warscroll opens nothing.
            val warscroll = warscrollObject.warscroll ?: return
            // Warpcog Convocation battalions open the unit editor with the same request code and
            // row position as plain units.
            if(warscrollObject.isWarpcogConvocation) {
                val intent = ArmyUnitEditActivity.getEditIntent(this, id, pos, presenter.army)
                startActivityForResult(intent, REQUEST_UNITEDITED)
                return
            }
            val requiredProducts = warscroll.requiredProducts
            if (requiredProducts.isNotEmpty()) {
                val booksCollection = BooksCollection()
                val battlepackCollection = BattlePackCollection()

                val productIdentifiers = booksCollection.getProductIdentifiers()

                // mayNeedProduct becomes true if any required id is among the book product
                // identifiers, and hasEnoughProducts becomes true if any required id is owned as a
                // purchased book, a purchased battle pack or a legacy purchased warscroll; owning
                // one is enough.
                var mayNeedProduct = false
                var hasEnoughProducts = false
                for (pid in requiredProducts) {
                    if (productIdentifiers.contains(pid)) {
                        mayNeedProduct = true
                    }

                    val book = booksCollection.getByProductIdentifier(pid)
                    val battlepack = battlepackCollection.getFromPID(pid)

                    // when stops at the first true branch, and since every branch sets the same
                    // flag, the order only decides which checks are skipped.
                    when {
                        book?.isPurchased() == true -> hasEnoughProducts = true
                        battlepack?.purchasedState == Identifiable.PurchasedState.PURCHASED -> hasEnoughProducts = true
                        LegacyWarscrollBillingManager.purchasedWarscrolls.contains(pid) -> hasEnoughProducts = true
                    }
                }

                // For example, with required ids [A, B], where A is an unpurchased book and B a
                // purchased battle pack, detail opens; if A is the only required id, the prompt
                // shows; if the only required id is an unpurchased battle pack that is not a book
                // id, mayNeedProduct stays false and detail still opens.
                if (!hasEnoughProducts && mayNeedProduct) {
                    requiredPurchaseWrapper.showRequiredProducts(recycler, warscroll, 0, 0, true)
                    return
                }
            }

            // Reached when the battalion needs no products or passes the ownership check.
            startActivity(BattalionDetailActivity.getIntent(this, warscroll))
        } else if (warscrollObject is AzyrSpell) {
            // Spells and scenery open their detail screen only when a warscroll is attached, and
            // have no purchase check.
            val warscroll = warscrollObject.warscroll
            if (warscroll != null) startActivity(SpellDetailActivity.getIntent(this, warscroll))
        } else if (warscrollObject is AzyrScenery) {
            val warscroll = warscrollObject.warscroll
            if (warscroll != null) startActivity(SceneryDetailActivity.getIntent(this, warscroll))
        }
    }

    /**
     * Part of ArmyBuilderView that this screen leaves empty.
     */
    override fun updateAllegianceAbility() {
        // Do Nothing
    }

    /**
     * The units, battalions, endless spells and scenery lists are each searched separately, so an
     * id found in several lists opens one dialog per list, and openDialog keeps only the last one.
     */
    override fun unitLongPress(id: String) {
        presenter.army.units.firstOrNull { it.id == id }?.let { unit ->
            val duplicateDialogClickListener = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    AlertDialog.BUTTON_POSITIVE ->
                        presenter.duplicateUnit(unit)
                    AlertDialog.BUTTON_NEGATIVE ->
                        presenter.removeUnit(unit)
                    AlertDialog.BUTTON_NEUTRAL -> {
                        presenter.addUnitToMyBattle(unit)
                        Toast.makeText(this, "Added to my battle", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // The message uses the custom name and falls back to the warscroll name; when both are
            // null, the format argument is null.
            val alertDialog = AlertDialog.Builder(this)
                .setTitle(R.string.actions_title)
                .setMessage(getString(R.string.dialog_duplicate_unit_message, unit.customName ?: unit.warscroll?.name))
                .setNeutralButton(R.string.add_to_mybattle, duplicateDialogClickListener)
                .setPositiveButton(R.string.duplicate, duplicateDialogClickListener)
                .setNegativeButton(R.string.button_remove, duplicateDialogClickListener)
                .create()
            openDialog = alertDialog
            // AlertDialog buttons exist only once the dialog is shown, so the Duplicate button is
            // enabled here, according to presenter.canUnitBeDuplicated.
            alertDialog.setOnShowListener { dialog -> (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = presenter.canUnitBeDuplicated(unit) }
            alertDialog.show()
        }

        // Battalions get the same three actions, but Duplicate is always enabled for them.
        presenter.army.battalions.firstOrNull { it.id == id }?.let { battalion ->
            val duplicateDialogClickListener = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    AlertDialog.BUTTON_POSITIVE ->
                        presenter.duplicateBattalion(battalion)
                    AlertDialog.BUTTON_NEGATIVE ->
                        presenter.removeBattalion(battalion)
                    AlertDialog.BUTTON_NEUTRAL -> {
                        presenter.addBattalionToMyBattle(battalion)
                        Toast.makeText(this, "Added to my battle", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            val alertDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.actions_title)
                    .setMessage(getString(R.string.dialog_duplicate_unit_message, battalion.customName ?: battalion.warscroll?.name))
                    .setNeutralButton(R.string.add_to_mybattle, duplicateDialogClickListener)
                    .setPositiveButton(R.string.duplicate, duplicateDialogClickListener)
                    .setNegativeButton(R.string.button_remove, duplicateDialogClickListener)
                    .create()
            openDialog = alertDialog
            alertDialog.show()
        }

        // Endless spells have no Duplicate button, so the listener handles only Remove and Add to
        // My Battle.
        presenter.army.endlessSpells.firstOrNull { it.id == id }?.let { spell ->
            val duplicateDialogClickListener = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    AlertDialog.BUTTON_NEGATIVE ->
                        presenter.removeEndlessSpell(spell)
                    AlertDialog.BUTTON_NEUTRAL -> {
                        presenter.addSpellToMyBattle(spell)
                        Toast.makeText(this, "Added to my battle", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            val alertDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.actions_title)
                    .setMessage(getString(R.string.dialog_duplicate_unit_message, spell.customName ?: spell.warscroll?.name))
                    .setNeutralButton(R.string.add_to_mybattle, duplicateDialogClickListener)
                    .setNegativeButton(R.string.button_remove, duplicateDialogClickListener)
                    .create()
            openDialog = alertDialog
            alertDialog.show()
        }

        // Scenery follows the same two-action pattern as endless spells.
        presenter.army.scenery.firstOrNull { it.id == id }?.let { scenery ->
            val duplicateDialogClickListener = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    AlertDialog.BUTTON_NEGATIVE ->
                        presenter.removeScenery(scenery)
                    AlertDialog.BUTTON_NEUTRAL -> {
                        presenter.addSceneryToMyBattle(scenery)
                        Toast.makeText(this, "Added to my battle", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            val alertDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.actions_title)
                    .setMessage(getString(R.string.dialog_duplicate_unit_message, scenery.customName ?: scenery.warscroll?.name))
                    .setNeutralButton(R.string.add_to_mybattle, duplicateDialogClickListener)
                    .setNegativeButton(R.string.button_remove, duplicateDialogClickListener)
                    .create()
            openDialog = alertDialog
            alertDialog.show()
        }
    }

    /**
     * Opens the unit picker for this army and the tapped battle role, with null as the last
     * argument.
     */
    override fun headerSelected(battleRole: BattleRole) {
        startActivity(ArmyUnitPickerActivity.getIntent(this, presenter.army.id, battleRole, null))
    }

    override fun bookSelected(book: Book) {
        startActivity(BookDetailActivity.getIntent(this, book))
    }

    override fun updateToolbar(name: String, subtitle: String) {
        // Setting the activity title updates the support action bar set up in onCreate.
        title = name
        toolbar?.subtitle = subtitle
    }

    /**
     * The realm, Varanguard circle, mercenary and division dialogs all take the army id, use the
     * presenter as listener and use their class name as the fragment tag.
     */
    override fun showRealmOfBattleDialog(armyId: String) {
        val dialog = RealmOfBattleDialog.newInstance(armyId)
        dialog.setListener(presenter)
        dialog.show(supportFragmentManager, RealmOfBattleDialog::class.java.name)
    }

    override fun showVaranguardCircleDialog(armyId: String) {
        val dialog = VaranguardCircleDialog.newInstance(armyId)
        dialog.setListener(presenter)
        dialog.show(supportFragmentManager, VaranguardCircleDialog::class.java.name)
    }

    override fun showMercenaryCompanyDialog(armyId: String) {
        val dialog = MercenaryCompanyDialog.newInstance(armyId)
        dialog.setListener(presenter)
        dialog.show(supportFragmentManager, MercenaryCompanyDialog::class.java.name)
    }

    override fun showDivisionDialog(armyId: String) {
        val dialog = DivisionDialog.newInstance(armyId)
        dialog.setListener(presenter)
        dialog.show(supportFragmentManager, DivisionDialog::class.java.name)
    }

    /**
     * Nothing is shown when the army has no division or the division has no child divisions. The
     * callback is a property set on this instance, which is why onCreate assigns it again to a
     * dialog found by the same tag.
     */
    override fun showChildDivisionDialog(armyId: String) {
        presenter.army.division?.let { division ->
            if(division.childDivisions.isEmpty()) {
                return
            }
            val dialog = ChildDivisionDialog(division, presenter.army.childDivision)
            dialog.onChildDivisionChanged = { childDivision -> presenter.onChildDivisionChanged(childDivision) }
            dialog.show(supportFragmentManager, ChildDivisionDialog::class.java.name)
        }
    }

    /**
     * A blank or null port name hides the name with GONE but the logo with INVISIBLE, so the logo
     * keeps its space.
     */
    override fun updateKharadronCard(visible: Boolean, portName: String?, contents: String) {
        kharadronContainer?.visibility = if (visible) View.VISIBLE else View.GONE

        this.portName?.let { it.visibility = if (portName.isNullOrBlank()) View.GONE else View.VISIBLE }
        this.portName?.text = portName
        portLogo?.let { it.visibility = if (portName.isNullOrBlank()) View.INVISIBLE else View.VISIBLE }
        // applyPortLogo is called even when the port name is null or blank.
        this.portLogo?.apply { ImageHelper.applyPortLogo(this, portName) }
        portContents?.text = contents
    }

    /**
     * The group label is written to both the card title and the row title.
     */
    override fun updateDivision(visible: Boolean, divisionName: String, divisionGroup: String) {
        divisionContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        divisionCardTitle?.text = divisionGroup
        divisionTitle?.text = divisionGroup
        this.divisionName?.text = divisionName
    }

    override fun updateChildDivision(visible: Boolean, divisionName: String, divisionGroup: String) {
        subDivisionCard?.visibility = if (visible) View.VISIBLE else View.GONE
        subDivisionTitle?.text = divisionGroup
        subDivisionName?.text = divisionName
    }

    override fun updateRealmOfBattle(realmName: String) {
        realmOfBattleName?.text = realmName
    }

    /**
     * Visibility and text are set separately, so the circle name is written even while the row is
     * hidden.
     */
    override fun updateVaranguardCircle(visible: Boolean, circle: String) {
        varanguardCircleContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        varanguardCircleName?.text = circle
    }

    override fun updateMercenary(mercenary: String) {
        mercenaryCompanyName?.text = mercenary
    }

    /**
     * For example, 200 and 400 display as "200pts/400pts".
     */
    override fun renderAllies(visible: Boolean, alliedPoints: Int, max: Int) {
        allyCard?.visibility = if (visible) View.VISIBLE else View.GONE
        allyText?.text = "${alliedPoints}pts/${max}pts"
    }

    /**
     * Changing isChecked here fires the checkbox listener, so presenter.toggleExtraCP runs with
     * the value the presenter has just sent.
     */
    override fun renderExtraCP(visible: Boolean, isChecked: Boolean) {
        extraCpCard?.visibility = if (visible) View.VISIBLE else View.GONE
        extraCpCheckbox?.isChecked = isChecked
    }

    companion object {
        /**
         * The "army_id" key must match the extra read in onCreate.
         */
        fun getIntent(context: Context?, armyId: String): Intent {
            return Intent(context, ArmyBuilderActivity::class.java).apply {
                putExtra("army_id", armyId)
            }
        }
    }
}
