/*
 * Shows the My Battle list as a grid of MyBattleAdapter rows fed by a MyBattlePresenter, and opens
 * a detail screen for a tapped warscroll chosen by its runtime type. Battalions can first be held
 * back behind a purchase check. onCreateView builds the adapter, presenter and layout manager and
 * starts loading. The presenter then drives the screen through the MyBattleView callbacks:
 * rendering data, snackbars, dialogs and navigation. The toolbar menu clears selections or toggles
 * profile view, and lifecycle hooks forward saving, resuming and destruction to the presenter and
 * dismiss any open snackbar or dialogs.
 */
package com.melvoto.ageofsigmar.mybattle.views

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.battlepacks.models.BattlePackCollection
import com.melvoto.ageofsigmar.battlepacks.views.BattlePackItemActivity
import com.melvoto.ageofsigmar.books.models.BooksCollection
import com.melvoto.ageofsigmar.common.billing.IabResult
import com.melvoto.ageofsigmar.common.billing.LegacyWarscrollBillingManager
import com.melvoto.ageofsigmar.common.billing.Purchase
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.utils.RequiredPurchaseWrapper
import com.melvoto.ageofsigmar.mybattle.adapters.MyBattleAdapter
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem
import com.melvoto.ageofsigmar.mybattle.presenters.MyBattlePresenter
import com.melvoto.ageofsigmar.subscriptions.views.SubscriptionsActivity
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.views.BattalionDetailActivity
import com.melvoto.ageofsigmar.warscrolls.views.ItemOffsetDecoration
import com.melvoto.ageofsigmar.warscrolls.views.SceneryDetailActivity
import com.melvoto.ageofsigmar.warscrolls.views.SpellDetailActivity
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollDetailActivity
import com.melvoto.epubviewer.models.Identifiable
import com.google.android.material.snackbar.Snackbar

import io.realm.RealmResults

class MyBattleFragment : Fragment(), MyBattleView {
    /**
     * Dialog asking whether to cancel a running download; kept so onDestroy can dismiss it if it
     * is still showing.
     */
    private var confirmCancelDialog: AlertDialog? = null
    var battleAdapter: MyBattleAdapter? = null
    private var presenter: MyBattlePresenter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Whether warscroll profiles are expanded; it starts false, is passed to the adapter when the
     * adapter is built, and is flipped by the profiles menu item.
     */
    private var profileView: Boolean = false

    /**
     * Latest undo snackbar from showAllCleared, kept so onPause can dismiss it.
     */
    private var clearSnackBar: Snackbar? = null
    private var toggle: CompoundButton? = null
    /**
     * Spinner created by showCancelDialog and dismissed by hideCancellingDialog or onDestroy.
     */
    private var cancellingDialog: ProgressDialog? = null
    /**
     * Shows which products a locked battalion needs when its purchase check fails.
     */
    private val requiredPurchaseWrapper = RequiredPurchaseWrapper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_my_battle, container, false)
        val activity = activity
        activity?.setTitle(R.string.title_activity_my_battle)


        val myBattleRecycler = rootView.findViewById<RecyclerView>(R.id.my_battle_recycler)

        myBattleRecycler.itemAnimator?.removeDuration = 200

        // The presenter gets savedInstanceState so it can restore what its onSaveInstanceState
        // wrote; the adapter starts with an empty list and is filled later by renderAdapter.
        val presenter = MyBattlePresenter(this, savedInstanceState)
        battleAdapter = MyBattleAdapter(myBattleRecycler, profileView, presenter, presenter, ArrayList())
        // The labelled lambda lets the battalion branch return early; types other than the four
        // checked below do nothing, and context?.let skips navigation while the fragment is
        // detached.
        battleAdapter?.onClick = setOnClick@{ warscroll, view ->
            if (warscroll is UnitWarscroll) {

                context?.let {
                    startActivity(WarscrollDetailActivity.getIntent(
                            it,
                            warscroll
                    ))
                }

            } else if (warscroll is BattalionWarscroll) {
                context?.let {

                    val requiredProductIds = warscroll.requiredProducts
                    // A battalion with no required products skips the check and opens directly.
                    if (!requiredProductIds.isEmpty()) {

                        // Only books gate the battalion; when one is required, any owned product unlocks it
                        val bookCollection = BooksCollection()
                        var bookPID = bookCollection.getProductIdentifiers()
                        val battlePackCollection = BattlePackCollection()
                        val findBooks = requiredProductIds.intersect(bookPID)
                        // Example: required [B, P] where only B is a book id gives a non-empty
                        // intersection, so it opens if B is a purchased book, P is a purchased
                        // battle pack, or either is in the legacy warscroll purchases; required
                        // [P] alone gives purchased = true.
                        val purchased = if (findBooks.isNotEmpty()) {
                            val require = requiredProductIds.any { pid ->
                                bookCollection.getByProductIdentifier(pid)?.isPurchased() ?: false ||
                                        battlePackCollection.getFromPID(pid)?.purchasedState == Identifiable.PurchasedState.PURCHASED ||
                                        LegacyWarscrollBillingManager.getPurchasedWarscrolls().contains(pid)
                            }
                            require
                        } else {
                            true
                        }

                        if (!purchased) {
                            // Shows the missing products anchored on the tapped view and stops
                            // before the detail screen opens.
                            requiredPurchaseWrapper.showRequiredProducts(
                                    view,
                                    warscroll,
                                    0,
                                    0,
                                    true
                            )
                            return@setOnClick
                        }

                    }

                    startActivity(BattalionDetailActivity.getIntent(
                            requireContext(),
                            warscroll
                    ))
                }
            } else if (warscroll is EndlessSpell) {
                context?.let {
                    startActivity(SpellDetailActivity.getIntent(
                            it,
                            warscroll
                    ))
                }
            } else if (warscroll is SceneryWarscroll) {
                context?.let {
                    startActivity(SceneryDetailActivity.getIntent(
                            it,
                            warscroll
                    ))
                }
            }
        }
        myBattleRecycler.adapter = battleAdapter
        // battleAdapter is already set, so data the presenter renders during loading reaches it;
        // the presenter field is assigned only afterwards.
        presenter.loadData()

        this.presenter = presenter

        // Determine the columns for the header sections.
        val headerColumnCount = resources.getInteger(R.integer.warscrolls_column_count)
        val timeOfWarColumnCount = resources.getInteger(R.integer.frag_warscrolls_recycler_time_of_war_column_count)
        val itemDecoration = ItemOffsetDecoration(8)
        // activity!! throws if the fragment is not attached at this point.
        val gridLayoutManager = GridLayoutManager(activity!!, headerColumnCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Full-width rows are checked before headers, so a position matching both gets
            // timeOfWarColumnCount. Example: with 3 header columns, a header fills the row and
            // each warscroll takes 1 span, giving three per row.
            override fun getSpanSize(position: Int): Int {
                return if (battleAdapter!!.isTimeOfWar(position) ||
                        battleAdapter!!.isAllegianceAbility(position) ||
                        battleAdapter!!.isBattlePlan(position)) {
                    timeOfWarColumnCount
                } else if (battleAdapter!!.isHeader(position)) {
                    headerColumnCount
                } else {
                    1
                }
            }
        }

        myBattleRecycler.layoutManager = gridLayoutManager
        myBattleRecycler.addItemDecoration(itemDecoration)

        recyclerView = myBattleRecycler
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        // Replaces any toolbar title with a fixed string, separate from the activity title set
        // above.
        toolbar.title = "My Battle"
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The menu is inflated on this toolbar, and its clicks are handled by the listener here.
        toolbar.inflateMenu(R.menu.menu_my_battle)
        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {

                item.let {
                    when {
                        it.itemId == R.id.menu_clear -> {
                            presenter?.clearAllSelectedItems()
                            return true
                        }
                        it.itemId == R.id.menu_battle_profiles -> {

                            // Toggle the warscroll adapter and recyclerview
                            profileView = !profileView
                            // The title names the next action, so it reads "Hide Profiles" while
                            // profiles are shown.
                            item.title = if (profileView) "Hide Profiles" else "Show Profiles"
                            battleAdapter?.changeProfileView(profileView)
                            // Reassigning the same adapter makes the RecyclerView drop and rebind
                            // every row in the new mode.
                            recyclerView?.adapter = battleAdapter

                            // Update the data in the UI.
                            presenter?.loadData()

                            return true
                        }
                    }
                    // Any other item returns false and is left unhandled.
                    return false
                }
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter gets the result first; the superclass handles it only when the presenter
        // is null or returns false.
        if (!(presenter?.onActivityResult(requestCode, resultCode, data) ?: false)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun updateAdapter(dataToggle: Boolean) {
        // Sets only the flag; no rebind is requested here.
        battleAdapter?.dataToggle = dataToggle
    }

    override fun renderAdapter(battlePlan: MyBattleItem?,
                               timeOfWars: RealmResults<MyBattleItem>,
                               allegianceAbilities: RealmResults<MyBattleItem>,
                               warscrolls: RealmResults<MyBattleWarscroll>,
                               dataToggle: Boolean) {
        // The flag is set before updateData, so rows rebound by the update see the new value.
        battleAdapter?.dataToggle = dataToggle
        battleAdapter?.updateData(battlePlan, timeOfWars, allegianceAbilities, warscrolls)

    }

    override fun showAllCleared(onClickListener: View.OnClickListener) {
        recyclerView?.let {
            // The undo action runs the listener supplied by the presenter.
            val snackbar = Snackbar.make(it, R.string.my_battle_clear_selection, Snackbar.LENGTH_SHORT)
                    .setAction(R.string.action_undo, onClickListener)
            snackbar?.show()
            clearSnackBar = snackbar
        }


    }

    override fun onPurchaseFlowCompleted(result: IabResult, info: Purchase?) {
    }

    override fun openIntent(openIntent: Intent) {
        startActivity(openIntent)
    }

    override fun showItemDetailScreen(item: MyBattleItem) {
        // The presenter adds the ids of My Battle's battle items, which the item screen passes on
        // to the reader, and opens the screen.
        presenter?.onReadItemClicked(MyBattleItemActivity.getCreateIntent(activity, item))
    }

    override fun updateAdapterFor(book: Identifiable) {
        // notifyItemChanged takes an adapter position, so the row at the index equal to book.id is
        // rebound.
        battleAdapter?.notifyItemChanged(book.id)
    }

    override fun renderDownloadFailed() {
        recyclerView?.let {
            Snackbar.make(it, R.string.warscroll_download_error, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun hideCancellingDialog() {
        // Dismisses only when a spinner exists and is showing.
        if (cancellingDialog != null && (cancellingDialog?.isShowing ?: true)) {
            cancellingDialog?.dismiss()
        }
    }

    override fun showCancelConfirmationDialog(onClickListener: DialogInterface.OnClickListener) {
        // Nothing is shown while the fragment has no activity.
        activity?.let {
            // The positive button has no listener and only closes the dialog; the negative button
            // runs the presenter's listener.
            confirmCancelDialog = AlertDialog.Builder(it)
                    .setTitle(R.string.download_in_progress_dialog_title)
                    .setMessage(R.string.download_in_progress_dialog_message_warscroll)
                    .setPositiveButton(R.string.download_in_progress_positive_button, null)
                    .setNegativeButton(R.string.download_in_progress_negative_button, onClickListener)
                    .show()
        }
    }

    override fun showCancelDialog() {
        // Each call creates a new spinner and replaces the stored reference.
        cancellingDialog = ProgressDialog(activity).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            isIndeterminate = true
            setProgressNumberFormat(null)
            setMessage(getString(R.string.download_cancelling))
            show()
        }
    }

    override fun bookClicked(identifier: String, type: Type) {
        activity?.let {
            // Opens the category screen for the given type.
            startActivity(MyBattleItemCategoryActivity.createStartIntent(it, type))
        }
    }

    override fun battlePackClicked(identifier: String) {
        activity?.let {
            startActivity(
                    BattlePackItemActivity.getIntent(
                            it,
                            identifier
                    ))
        }
    }

    override fun subscriptionClicked() {
        startActivity(Intent(activity, SubscriptionsActivity::class.java))
    }

    override fun updateToggle(dataToggle: Boolean) {
        toggle?.let {
            it.isChecked = dataToggle
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its state into the same bundle, which the constructor call in
        // onCreateView reads back.
        presenter?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first.
        presenter?.removeDownloadsIfNotActive()
    }

    override fun onPause() {
        super.onPause()
        // Stops the undo snackbar from staying up after the screen leaves the foreground.
        clearSnackBar?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        // Open dialogs are dismissed after the presenter is torn down, so no dialog window
        // outlives the fragment.
        hideCancellingDialog()
        if (confirmCancelDialog != null && confirmCancelDialog?.isShowing == true) {
            confirmCancelDialog?.dismiss()
        }
    }
}
