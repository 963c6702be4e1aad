/*
 * Shows and edits one army list's settings (allegiance, realm of battle, division and
 * sub-division, Varanguard circle, Kharadron port, allies, extra command points) and the list of
 * its battalions, endless spells and scenery. onCreateView binds the views, reads "army_id" from
 * the host activity's intent and subscribes ArmyInfoPresenter, which then pushes state back
 * through the ArmyInfoView update and render methods. Taps on setting cells open dialogs whose
 * listener is the presenter, so a choice reaches the presenter and comes back as a view update.
 * Item taps and long presses come in through the ArmyInfoView callbacks, and the Kharadron
 * screen's result comes back through onActivityResult.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderAdapter
import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrScenery
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.collections.UnitCollection
import com.melvoto.ageofsigmar.army.presenters.ArmyInfoPresenter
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

/**
 * Acts as the passive view half of an MVP pair: it holds no army state of its own and reads the
 * current army from presenter.army whenever a handler needs an id, division or footnote limit.
 */
class ArmyInfoFragment : Fragment(), ArmyInfoView {

    /**
     * Every view reference starts null and is assigned in onCreateView; each use goes through ?.
     * so an update that arrives before the views are bound changes nothing.
     */
    private var allegianceTextView: TextView? = null
    private var kharadronContainer: ViewGroup? = null
    private var portContents: TextView? = null
    private var portName: TextView? = null
    private var portLogo: SimpleDraweeView? = null
    private var allyCard: CardView? = null
    private var extraCpCard: CardView? = null
    private var allyText: TextView? = null
    private var extraCpCheckbox: CheckBox? = null
    private var mercenaryCompanyName: TextView? = null
    private var mercenaryCell: LinearLayout? = null
    private var realmofBattleName: TextView? = null
    private var varanguardCircleName: TextView? = null
    private var varanguardCircleCell: LinearLayout? = null
    private var divisionCardTitle: TextView? = null
    private var divisionContainer: ViewGroup? = null
    private var divisionTitle: TextView? = null
    private var divisionName: TextView? = null
    private var subDivisionTitle: TextView? = null
    private var subDivisionName: TextView? = null
    private var subDivisionCard: LinearLayout? = null
    private var recycler: RecyclerView? = null
    private var varanguardCircleContainer: ViewGroup? = null

    /**
     * Built when the fragment is constructed, with the fragment as its view. Click handlers read
     * presenter.army, so they rely on subscribeTo having loaded an army first.
     */
    val presenter = ArmyInfoPresenter(this)
    /**
     * Receives the fragment so it can report item events back; it is attached to the recycler in
     * onCreateView and refilled on each updateRecycler call.
     */
    private val adapter: ArmyBuilderAdapter = ArmyBuilderAdapter(this)

    /**
     * Only REQUEST_KHARADRON is handled in onActivityResult; a result for REQUEST_UNITEDITED goes
     * on to the superclass.
     */
    private val REQUEST_KHARADRON = 102
    private val REQUEST_UNITEDITED = 224

    // Used for redirection to in-app purchase prompt for required packs.
    private val requiredPurchaseWrapper = RequiredPurchaseWrapper()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_army_info, container, false)
        val dividerSize = resources.getDimension(R.dimen.divider).toInt()

        allegianceTextView = view.findViewById(R.id.allegiance_text)

        portName = view.findViewById(R.id.port_name)
        portContents = view.findViewById(R.id.port_contents)
        kharadronContainer = view.findViewById(R.id.kharadron_container)
        portLogo = view.findViewById(R.id.logo)
        allyCard = view.findViewById(R.id.ally_card)
        extraCpCard = view.findViewById(R.id.extra_cp_card)
        allyText = view.findViewById(R.id.ally_text)
        extraCpCheckbox = view.findViewById(R.id.extra_cp_checkbox)
        realmofBattleName = view.findViewById(R.id.realmofbattle_name)
        mercenaryCell = view.findViewById(R.id.mercenarycompany_cell)
        mercenaryCompanyName = view.findViewById(R.id.mercenarycompany_name)
        divisionContainer = view.findViewById(R.id.division_container)
        divisionCardTitle = view.findViewById(R.id.division_container_title)
        divisionTitle = view.findViewById(R.id.division_title)
        divisionName = view.findViewById(R.id.division_name)
        subDivisionCard = view.findViewById<LinearLayout>(R.id.sub_division_card)
        subDivisionTitle = view.findViewById(R.id.sub_division_title)
        subDivisionName = view.findViewById(R.id.sub_division_name)
        varanguardCircleContainer = view.findViewById(R.id.varanguardcircle_container)
        varanguardCircleCell = view.findViewById(R.id.varanguardcircle_cell)
        varanguardCircleName = view.findViewById(R.id.varanguardcircle_name)

        // The presenter subscribes only when the host activity's intent carries a non-null
        // "army_id" extra; without it no army is loaded into the presenter.
        activity?.let { activity ->
            activity.intent?.let {
                val armyId = it.getStringExtra("army_id")
                armyId?.let {
                    presenter.subscribeTo(it)
                }
            }
        }
        // A sub-division dialog that the system recreated reports to this fragment's presenter.
        (fragmentManager?.findFragmentByTag(ChildDivisionDialog::class.java.name) as? ChildDivisionDialog)
                ?.onChildDivisionChanged = { presenter.onChildDivisionChanged(it) }

        // Checking the box by hand or through renderExtraCP both go through this listener, because
        // setting isChecked in code fires it whenever the state actually changes.
        extraCpCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            presenter.toggleExtraCP(isChecked)
        }

        view.findViewById<LinearLayout>(R.id.allegiance_cell).setOnClickListener {
            fragmentManager?.let {
                // The dialog's listener is the presenter itself, so the picked allegiance goes
                // straight to it; "APD" is the tag the dialog is shown under.
                val dialog = AllegiancePickerDialog.newInstance(presenter.army, false)
                dialog.setListener(presenter)
                dialog.show(it, "APD")
            }
        }

        view.findViewById<LinearLayout>(R.id.realmofbattle_cell).setOnClickListener {
            presenter.showRealmOfBattleChooser()
        }

        view.findViewById<LinearLayout>(R.id.varanguardcircle_cell).setOnClickListener {
            presenter.showVaranguardCircleChooser()
        }

        view.findViewById<LinearLayout>(R.id.mercenarycompany_cell).setOnClickListener {
            presenter.showMercenaryCompanyChooser()
        }

        view.findViewById<ConstraintLayout>(R.id.kharadron_port_card).setOnClickListener {
            // Passes the army's id and footnote limit; the chosen port comes back through
            // onActivityResult under REQUEST_KHARADRON.
            startActivityForResult(KharadronActivity.getStartIntent(requireContext(), presenter.army.id, presenter.army.footnoteLimit), REQUEST_KHARADRON)
        }

        view.findViewById<LinearLayout>(R.id.division_card).setOnClickListener {
            showDivisionDialog(presenter.army.id)
        }

        view.findViewById<LinearLayout>(R.id.sub_division_card).setOnClickListener {
            showChildDivisionDialog(presenter.army.id)
        }

        // The mercenary cell is hidden when the view is built and nothing in this class makes it
        // visible again; updateMercenary only changes its text.
        mercenaryCell?.visibility = View.GONE

        recycler = view.findViewById(R.id.recycler)
        // A GridLayoutManager with one span lays items out as a single column, and
        // SpaceItemDecoration adds the divider dimension as spacing between them.
        recycler?.layoutManager = GridLayoutManager(context, 1)
        recycler?.adapter = adapter

        recycler?.addItemDecoration(SpaceItemDecoration(dividerSize))
        return view
    }

    override fun updateAllegiance(allegiance: String) {
        // TextUtils.isEmpty is true for both null and "", so an army with no allegiance shows the
        // R.string.none text.
        val allegianceToShow = if (TextUtils.isEmpty(allegiance)) {
            getString(R.string.none)
        } else {
            allegiance
        }
        allegianceTextView?.text = allegianceToShow
    }

    override fun updateAllegianceAbility() { }

    override fun showRealmOfBattleDialog(armyId: String) {
        fragmentManager?.let {
            val dialog = RealmOfBattleDialog.newInstance(armyId)
            dialog.setListener(presenter)
            // Each chooser dialog is tagged with its class name and wired to the presenter as
            // listener, so the presenter handles whatever is picked.
            dialog.show(it, RealmOfBattleDialog::class.java.name)
        }
    }

    override fun showVaranguardCircleDialog(armyId: String) {
        fragmentManager?.let {
            val dialog = VaranguardCircleDialog.newInstance(armyId)
            dialog.setListener(presenter)
            dialog.show(it, VaranguardCircleDialog::class.java.name)
        }
    }

    override fun showMercenaryCompanyDialog(armyId: String) {
        fragmentManager?.let {
            val dialog = MercenaryCompanyDialog.newInstance(armyId)
            dialog.setListener(presenter)
            dialog.show(it, MercenaryCompanyDialog::class.java.name)
        }
    }

    override fun showDivisionDialog(armyId: String) {
        fragmentManager?.let {
            val dialog = DivisionDialog.newInstance(armyId)
            dialog.setListener(presenter)
            dialog.show(it, DivisionDialog::class.java.name)
        }
    }

    /**
     * The armyId argument is not used; the division comes from presenter.army. When there is no
     * division, or it has no child divisions, the tap does nothing.
     */
    override fun showChildDivisionDialog(armyId: String) {
        val division = presenter.army.division
        if (division != null && !division.childDivisions.isEmpty()) {
            val dialog = ChildDivisionDialog(division, presenter.army.childDivision)
            // This callback is a plain property and is not saved with the dialog, which is why
            // onCreateView looks the dialog up by the same class-name tag and sets it again after
            // recreation.
            dialog.onChildDivisionChanged = {
                presenter.onChildDivisionChanged(it)
            }
            fragmentManager?.let {
                dialog.show(it, ChildDivisionDialog::class.java.name)
            }
        }
    }

    /**
     * The text and logo are set even when visible is false; name may be null and is passed as is
     * to ImageHelper.applyPortLogo.
     */
    override fun updateKharadronCard(visible: Boolean, name: String?, contents: String) {
        kharadronContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        portName?.visibility = if (visible) View.VISIBLE else View.GONE
        portLogo?.visibility = if (visible) View.VISIBLE else View.GONE
        portName?.text = name
        portLogo?.let { ImageHelper.applyPortLogo(it, name) }
        portContents?.text = contents
    }

    /**
     * groupName fills both the card title and the row title, and name is the selected division.
     */
    override fun updateDivision(visible: Boolean, name: String, groupName: String) {
        divisionContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        divisionCardTitle?.text = groupName
        divisionTitle?.text = groupName
        divisionName?.text = name
    }

    override fun updateChildDivision(visible: Boolean, name: String, groupName: String) {
        subDivisionCard?.visibility = if (visible) View.VISIBLE else View.GONE
        subDivisionTitle?.text = groupName
        subDivisionName?.text = name
    }

    override fun updateRealmOfBattle(realmName: String) {
        realmofBattleName?.text = realmName
    }

    override fun updateVaranguardCircle(visible: Boolean, circle: String) {
        varanguardCircleContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        varanguardCircleName?.text = circle
    }

    override fun updateMercenary(mercenary: String) {
        mercenaryCompanyName?.text = mercenary
    }

    /**
     * For example alliedPoints 200 and max 400 give the text "200pts/400pts".
     */
    override fun renderAllies(visible: Boolean, alliedPoints: Int, max: Int) {
        allyCard?.visibility = if (visible) View.VISIBLE else View.GONE
        allyText?.text = alliedPoints.toString() + "pts/" + max + "pts"
    }

    /**
     * Changing isChecked here triggers the checkbox listener, so toggleExtraCP is called with the
     * new value whenever it differs from the box's current state.
     */
    override fun renderExtraCP(visible: Boolean, isChecked: Boolean) {
        extraCpCard?.visibility = if (visible) View.VISIBLE else View.GONE
        extraCpCheckbox?.isChecked = isChecked
    }

    override fun updateRecycler(unitData: List<Any>) {
        adapter.update(unitData, presenter.army)
    }

    /**
     * The id is looked up in a newly created UnitCollection, and the runtime type of the result
     * picks the handler; a null result or any other type is ignored.
     */
    override fun unitSelected(id: String, pos: Int) {
        val unitCollection = UnitCollection()

        val unitData = unitCollection.get(id)

        if (unitData is AzyrBattalion) {
            battalionTapped(unitData, id, pos)
        } else if (unitData is AzyrSpell) {
            spellTapped(unitData)
        } else if (unitData is AzyrScenery) {
            sceneryTapped(unitData)
        }
    }

    /**
     * id and pos are only used for the Warpcog Convocation editor; every other battalion either
     * opens its detail screen or is sent to the purchase prompt. Nothing happens when the
     * battalion has no warscroll.
     */
    private fun battalionTapped(data: AzyrBattalion, id: String, pos: Int) {

        data.warscroll?.let { warscroll ->
            // Warpcog Convocation units open the unit editor instead.
            if (data.isWarpcogConvocation) {
                startActivityForResult(ArmyUnitEditActivity.getEditIntent(requireContext(),
                        id, pos, presenter.army), REQUEST_UNITEDITED)
                return
            }

            // If no product identifiers, no further check required.
            if (!warscroll.requiredProducts.isEmpty()) {
                // Both flags only ever go from false to true through ||, so one matching product
                // is enough to set either.
                var hasPurchasedAnyProduct = false
                var hasIapIdentifiers = false

                // Check for material book.
                val booksCollection = BooksCollection()
                // True when at least one required product id is also a book product id. For
                // example, required {"a","b"} and book ids {"b","c"} intersect in {"b"}, so the
                // flag becomes true.
                hasIapIdentifiers = hasIapIdentifiers || booksCollection.getProductIdentifiers().intersect(warscroll.requiredProducts.toList()).isNotEmpty()

                // Check for pack.
                val battlePackCollection = BattlePackCollection()

                // Each required product counts as owned if its book is purchased, its battle pack
                // is in the PURCHASED state, or the id is in the legacy purchased-warscroll set.
                for (productId: String in warscroll.requiredProducts) {
                    val book = booksCollection.getByProductIdentifier(productId)
                    val pack = battlePackCollection.getFromPID(productId)
                    // Need to check if ANY included products are purchased, not all required products.
                    hasPurchasedAnyProduct = hasPurchasedAnyProduct || (book?.isPurchased() == true
                             || pack?.purchasedState == Identifiable.PurchasedState.PURCHASED
                             || LegacyWarscrollBillingManager.purchasedWarscrolls.contains(productId))
                }

                // No applicable purchases -> show IAP.
                if (!hasPurchasedAnyProduct && hasIapIdentifiers) {
                    // Launch IAP flow.
                    requiredPurchaseWrapper.showRequiredProducts(recycler, warscroll, 0, 0, true)
                    // The prompt is shown only when nothing is owned and at least one requirement
                    // is a book. For example, if every required id belongs only to an unpurchased
                    // pack, hasIapIdentifiers stays false and the detail screen still opens.
                    return
                }
            }

            // Requirements satisfied or not present, launch detail activity.
            startActivity(BattalionDetailActivity.getIntent(requireContext(), warscroll))
        }
    }

    /**
     * Spells and scenery skip the purchase check and open their detail screen directly; nothing
     * happens when the warscroll is null.
     */
    private fun spellTapped(data: AzyrSpell) {
        data.warscroll?.let { warscroll ->
            startActivity(SpellDetailActivity.getIntent(requireContext(), warscroll))
        }
    }

    private fun sceneryTapped(data: AzyrScenery) {
        data.warscroll?.let { warscroll ->
            startActivity(SceneryDetailActivity.getIntent(requireContext(), warscroll))
        }
    }

    /**
     * The same id is queried in the army's battalions, endless spells and scenery, and each match
     * opens its own dialog. Only a battalion's dialog is built with a Duplicate button.
     */
    override fun unitLongPress(id: String) {
        val azyrBattalion = presenter.army.battalions.where().equalTo("id", id).findFirst()
        val azyrSpell = presenter.army.endlessSpells.where().equalTo("id", id).findFirst()
        val azyrScenery = presenter.army.scenery.where().equalTo("id", id).findFirst()

        azyrBattalion?.let {

            // The message shows the custom name and falls back to the warscroll name when there is
            // none. The neutral button adds the battalion to My Battle and the negative button
            // removes it from the army.
            val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.actions_title)
                    .setMessage(getString(R.string.dialog_duplicate_unit_message, it.customName
                            ?: it.warscroll?.name)).setNeutralButton(R.string.add_all_to_mybattle) { dialog, which ->
                        presenter.addBattalionToMyBattle(it)
                        // The confirmation toast appears right after the presenter call returns;
                        // its text is a literal string and does not come from a string resource.
                        Toast.makeText(context, "Added to my battle", Toast.LENGTH_SHORT).show()
                    }
                    .setPositiveButton(R.string.duplicate) { dialog, which ->
                        presenter.duplicateBattalion(it)
                    }
                    .setNegativeButton(R.string.button_remove) { dialog, which ->
                        presenter.removeBattalion(it)
                    }
                    .create()

            // The positive Duplicate button is disabled once the dialog is shown, so
            // presenter.duplicateBattalion cannot be reached from this dialog.
            dialog?.setOnShowListener { dialog ->
                val positiveButton = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.isEnabled = false
            }
            dialog?.show()

        }

        azyrSpell?.let {

            // Same layout as the battalion dialog but with no Duplicate button; remove goes
            // through presenter.removeEndlessSpell.
            val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.actions_title)
                    .setMessage(getString(R.string.dialog_duplicate_unit_message, it.customName
                            ?: it.warscroll?.name)).setNeutralButton(R.string.add_all_to_mybattle) { dialog, which ->
                        presenter.addSpellToMyBattle(it)
                        Toast.makeText(context, "Added to my battle", Toast.LENGTH_SHORT).show()
                    }
                    .setNegativeButton(R.string.button_remove) { dialog, which ->
                        presenter.removeEndlessSpell(it)
                    }
                    .create()

            dialog?.show()
        }

        azyrScenery?.let {

            // Scenery uses the same two actions, routed to addSceneryToMyBattle and removeScenery.
            val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.actions_title)
                    .setMessage(getString(R.string.dialog_duplicate_unit_message, it.customName
                            ?: it.warscroll?.name)).setNeutralButton(R.string.add_all_to_mybattle) { dialog, which ->
                        presenter.addSceneryToMyBattle(it)
                        Toast.makeText(context, "Added to my battle", Toast.LENGTH_SHORT).show()
                    }
                    .setNegativeButton(R.string.button_remove) { dialog, which ->
                        presenter.removeScenery(it)
                    }
                    .create()

            dialog?.show()
        }
    }

    override fun headerSelected(battleRole: BattleRole) {
        // Opens the unit picker for the tapped battle role in the current army, with null as the
        // last argument.
        startActivity(ArmyUnitPickerActivity.getIntent(requireContext(), presenter.army.id, battleRole, null))
    }

    override fun bookSelected(book: Book) {
        startActivity(BookDetailActivity.getIntent(requireContext(), book))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A Kharadron result reaches the presenter only with RESULT_OK and non-null data. A
        // cancelled Kharadron result, or any other request code, goes on to the superclass.
        if (requestCode == REQUEST_KHARADRON && resultCode == Activity.RESULT_OK) {
            data?.let {
                presenter.changeKharadron(it)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
