/*
 * Shows one army's units, battalions, endless spells and scenery in a single-column list, driven
 * by an ArmyUnitsPresenter. The fragment builds the presenter in onCreateView from its game type
 * and contingent arguments. It then subscribes the presenter to the "army_id" extra of the hosting
 * activity's intent, and the presenter pushes list rows back through updateRecycler. Taps are
 * routed by the model type found for the id: to the edit screen, a detail screen or a purchase
 * prompt. Long presses open action dialogs whose buttons call the presenter, and header taps open
 * the unit picker. Results from the edit screen return through onActivityResult, which refreshes
 * one row or asks the presenter for a full change.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderAdapter
import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrScenery
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.collections.UnitCollection
import com.melvoto.ageofsigmar.army.presenters.ArmyUnitsPresenter
import com.melvoto.ageofsigmar.battlepacks.models.BattlePackCollection
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.models.BooksCollection
import com.melvoto.ageofsigmar.books.views.BookDetailActivity
import com.melvoto.ageofsigmar.common.billing.LegacyWarscrollBillingManager
import com.melvoto.ageofsigmar.common.utils.RequiredPurchaseWrapper
import com.melvoto.ageofsigmar.common.utils.SpaceItemDecoration
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.views.BattalionDetailActivity
import com.melvoto.ageofsigmar.warscrolls.views.SceneryDetailActivity
import com.melvoto.ageofsigmar.warscrolls.views.SpellDetailActivity
import com.melvoto.epubviewer.models.Identifiable

/**
 * Implements the ArmyUnitsView callbacks, which the presenter and adapter use to reach back into
 * this screen.
 */
class ArmyUnitsFragment : Fragment(), ArmyUnitsView {

    /**
     * Assigned only in onCreateView, so any callback that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ArmyUnitsPresenter
    private var recycler: RecyclerView? = null
    /**
     * Created once per fragment instance rather than per view, and reattached to the new
     * RecyclerView on each onCreateView.
     */
    private val adapter = ArmyBuilderAdapter(this)
    /**
     * Request code for ArmyUnitEditActivity launches from unitTapped and battalionTapped;
     * onActivityResult acts only on results carrying it.
     */
    private val REQUEST_UNITEDITED: Int = 224
    private val requiredPurchaseWrapper = RequiredPurchaseWrapper()
    /**
     * Name of a GameType constant; stays null when the argument is absent, which makes
     * headerSelected send no contingent title.
     */
    private var gameTypeString: String? = null
    /**
     * Index into that game type's contingents; it is 0 when there are no arguments or the key is
     * missing.
     */
    private var contingent: Int = 0
    private var openDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        val view = inflater.inflate(R.layout.fragment_army_units, container, false)
        val divider = resources.getDimension(R.dimen.divider).toInt()
        gameTypeString = arguments?.getString("frag_game_type")
        contingent = arguments?.getInt("frag_contingent") ?: 0

        // The presenter must exist before any adapter or view callback runs, because they all read
        // presenter.army.
        presenter = ArmyUnitsPresenter(this, gameTypeString, contingent)

        recycler = view.findViewById(R.id.recycler)
        recycler?.let {
            // A one-column grid lays rows out as a plain vertical list.
            it.layoutManager = GridLayoutManager(context, 1)
        }

        recycler?.adapter = adapter
        // The divider dimension is truncated to whole pixels by toInt before it is used as item
        // spacing.
        recycler?.addItemDecoration(
                SpaceItemDecoration(divider)
        )

        // The presenter subscribes only when the hosting activity's intent carries a non-null
        // "army_id"; otherwise no subscription is made here.
        activity?.let { activity ->
            if (activity.intent != null && activity.intent.getStringExtra("army_id") != null) {

                activity.intent.getStringExtra("army_id")?.let {
                    presenter.subscribeTo(it)
                }
            }
        }

        return view
    }

    override fun onDestroy() {
        // The last long-press actions dialog is kept in openDialog and dismissed here; the field
        // is cleared only if that dialog was still showing.
        openDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                openDialog = null
            }
        }
        super.onDestroy()
    }

    override fun updateRecycler(unitData: List<Any>) {
        // The adapter receives the presenter's current army together with the flat row list.
        adapter.update(unitData, presenter.army)
    }

    override fun unitSelected(id: String, pos: Int) {
        // A new UnitCollection resolves the id, and the runtime type picks the screen; ids that
        // resolve to null or to another type are ignored.
        val item = UnitCollection().get(id)

        when (item) {
            is AzyrUnit -> unitTapped(id, pos)
            is AzyrBattalion -> battalionTapped(item, id, pos)
            is AzyrSpell -> spellTapped(item)
            is AzyrScenery -> sceneryTapped(item)
        }
    }

    private fun unitTapped(id: String, pos: Int) {
        startActivityForResult(
                //id, pos brauchen wir zum edit/picken welche unit/unit profile
                ArmyUnitEditActivity.getEditIntent(requireContext(), id, pos, contingent, presenter.army ),
                REQUEST_UNITEDITED)
    }

    /**
     * Nothing opens when the battalion has no warscroll. A Warpcog Convocation goes to the edit
     * screen, and every other battalion is checked against its required products before its detail
     * screen opens.
     */
    private fun battalionTapped(data: AzyrBattalion, id: String, pos: Int) {

        data.warscroll?.let { scroll ->
            if (data.isWarpcogConvocation) {
                // This getEditIntent call passes no contingent, unlike the one in unitTapped.
                startActivityForResult(
                        ArmyUnitEditActivity.getEditIntent(requireContext(), id, pos, presenter.army ),
                        REQUEST_UNITEDITED
                )

                return
            }

            val productIdentifiers = scroll.requiredProducts

            if (productIdentifiers.isNotEmpty()) {
                val books = BooksCollection()
                val battlePacks = BattlePackCollection()
                val bookProductIdentifiers = books.getProductIdentifiers()
                var purchased = false
                var requiredCollectionsContainWarscroll = false

                // purchased becomes true if any listed id is owned as a book, a battle pack or a
                // legacy warscroll. The other flag becomes true if any id is a book product id.
                // For example, ids [A, B] where A is an unowned book and B a bought legacy
                // warscroll set both flags, and the detail opens.
                productIdentifiers.forEach {
                    if (bookProductIdentifiers.contains(it)) {
                        requiredCollectionsContainWarscroll = true
                    }
                    val book = books.getByProductIdentifier(it)
                    val battlePack = battlePacks.getFromPID(it)
                    if (book != null && book.isPurchased()
                            || battlePack != null && battlePack.purchasedState == Identifiable.PurchasedState.PURCHASED
                            || LegacyWarscrollBillingManager.purchasedWarscrolls.contains(it)) {
                        purchased = true
                    }
                }

                // The prompt is shown only when nothing is owned and at least one id is a book.
                // Unowned ids that are all battle packs or unknown still fall through to the
                // detail screen.
                if (!purchased && requiredCollectionsContainWarscroll) {
                    // a required product has not been purchased
                    requiredPurchaseWrapper.showRequiredProducts(recycler, scroll, 0, 0, true)
                    return
                }
            }

            // Also reached directly when the warscroll lists no required products.
            startActivity(BattalionDetailActivity.getIntent(requireContext(), scroll))
        }
    }

    private fun spellTapped(data: AzyrSpell) {
        // Spells and scenery open with no purchase check, and do nothing when the warscroll is
        // null.
        data.warscroll?.let {
            startActivity(SpellDetailActivity.getIntent(requireContext(), it))
        }
    }

    private fun sceneryTapped(data: AzyrScenery) {
        data.warscroll?.let {
            startActivity(SceneryDetailActivity.getIntent(requireContext(), it))
        }
    }


    override fun unitLongPress(id: String) {
        // Each collection is searched for the id in turn, so a dialog opens for every collection
        // that holds it. Each dialog is stored in openDialog when it is created.
        presenter.army.units.where()
                .equalTo("id", id)
                .findFirst()?.let { unit ->
                    openDialog = AlertDialog.Builder(requireContext())
                            .setTitle(R.string.actions_title)
                            .setMessage(getString(R.string.dialog_duplicate_unit_message,
                                    unit.customName
                                            ?: (unit.warscroll?.name)))
                            .setNeutralButton(R.string.add_all_to_mybattle) { _, _ ->
                                presenter.addUnitToMyBattle(unit)
                                // The toast is shown right after the presenter call, whatever that
                                // call did.
                                Toast.makeText(context, "Added to my battle", Toast.LENGTH_SHORT).show()
                            }.setPositiveButton(R.string.duplicate) { _, _ ->
                                presenter.duplicateUnit(unit)
                            }.setNegativeButton(R.string.button_remove) { _, _ ->
                                presenter.removeUnit(unit)
                            }.create()


                    // Dialog buttons exist only once the dialog is shown, so the enabled state is
                    // set in the show listener. The listener is attached before show() so that it
                    // runs for this showing.
                    openDialog?.setOnShowListener { dialog ->
                        val alertDialog : AlertDialog = dialog as AlertDialog
                        val okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)

                        okButton.isEnabled = presenter.canUnitBeDuplicated(unit)
                    }

                    openDialog?.show()
                }

        // Unlike the unit dialog, no canUnitBeDuplicated-style check runs here, so Duplicate is
        // always enabled.
        presenter.army.battalions.where()
                .equalTo("id", id)
                .findFirst()?.let { battalion ->
                    openDialog = AlertDialog.Builder(requireContext())
                            .setTitle(R.string.actions_title)
                            .setMessage(getString(R.string.dialog_duplicate_unit_message,
                                    battalion.customName
                                            ?: (battalion.warscroll?.name)))
                            .setNeutralButton(R.string.add_all_to_mybattle) { _, _ ->
                                presenter.addBattalionToMyBattle(battalion)
                                Toast.makeText(context, "Added to my battle", Toast.LENGTH_SHORT).show()
                            }.setPositiveButton(R.string.duplicate) { _, _ ->
                                presenter.duplicateBattalion(battalion)
                            }.setNegativeButton(R.string.button_remove) { _, _ ->
                                presenter.removeBattalion(battalion)
                            }.create()
                    openDialog?.show()
                }
        // Endless spell and scenery dialogs offer only add to my battle and remove, with no
        // Duplicate button.
        presenter.army.endlessSpells.where()
                .equalTo("id", id)
                .findFirst()?.let { spell ->
                    openDialog = AlertDialog.Builder(requireContext())
                            .setTitle(R.string.actions_title)
                            .setMessage(getString(R.string.dialog_duplicate_unit_message,
                                    (spell.customName
                                            ?: spell.warscroll?.name)))
                            .setNeutralButton(R.string.add_all_to_mybattle) { _, _ ->
                                presenter.addSpellToMyBattle(spell)
                                Toast.makeText(context, "Added to my battle", Toast.LENGTH_SHORT).show()
                            }.setNegativeButton(R.string.button_remove) { _, _ ->
                                presenter.removeEndlessSpell(spell)
                            }.create()
                    openDialog?.show()
                }

        presenter.army.scenery.where()
                .equalTo("id", id)
                .findFirst()?.let { scenery ->
                    openDialog = AlertDialog.Builder(requireContext())
                            .setTitle(R.string.actions_title)
                            .setMessage(getString(R.string.dialog_duplicate_unit_message,
                                    (scenery.customName
                                            ?: scenery.warscroll?.name)))
                            .setNeutralButton(R.string.add_all_to_mybattle) { _, _ ->
                                presenter.addSceneryToMyBattle(scenery)
                                Toast.makeText(context, "Added to my battle", Toast.LENGTH_SHORT).show()
                            }.setNegativeButton(R.string.button_remove) { _, _ ->
                                presenter.removeScenery(scenery)
                            }.create()
                    openDialog?.show()
                }
    }

    override fun headerSelected(battleRole: BattleRole) {
        // With no game type the title is null. Otherwise GameType.valueOf throws for an unknown
        // name, and a contingent index beyond the list throws when it is read.
        val contingentTitle = if (gameTypeString != null) GameType.valueOf(gameTypeString!!).contingents[contingent].name else null

        // The picker is given the army id, the tapped battle role and the contingent title, not
        // the army object.
        startActivity(
            ArmyUnitPickerActivity.getIntent(
                requireContext(),
                presenter.army.id,
                battleRole,
            contingentTitle)
        )
    }

    override fun bookSelected(book: Book) {
        // Opens the detail screen for the book the adapter reports.
        startActivity(BookDetailActivity.getIntent(requireContext(), book))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled edits and other request codes fall through to the base Fragment handling.
        when {
            requestCode == REQUEST_UNITEDITED && resultCode == Activity.RESULT_OK -> {
                // A missing result intent or a missing "unit_pos" both give -1.
                val unit_pos = data?.getIntExtra("unit_pos", -1) ?: -1

                // With a position, only that row is redrawn and onChange gets false; without one,
                // onChange gets true. For example, unit_pos 3 gives notifyItemChanged(3) and then
                // onChange(army, false).
                if (unit_pos != -1) {
                    adapter.notifyItemChanged(unit_pos)
                    presenter.onChange(presenter.army,false)
                } else {
                    presenter.onChange(presenter.army,true)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }



}
