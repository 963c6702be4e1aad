/*
 * Shows a searchable grid of warscrolls and opens the matching detail screen when one is tapped.
 * The view model's flattened list of scrolls and headers feeds the adapter, while the search box
 * and the filter screen's result write back into the view model's filter values. Tapping a
 * battalion first checks whether the user owns any of its required products; if not, an anchored
 * popover lists the required books instead of opening the detail. Purchase and navigation
 * callbacks from PurchaseDownloadManager refresh content or open book, battle pack and
 * subscription screens.
 */
package com.melvoto.ageofsigmar.warscrolls.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.battlepacks.models.BattlePackCollection
import com.melvoto.ageofsigmar.battlepacks.views.BattlePackItemActivity
import com.melvoto.ageofsigmar.books.api.BooksManager
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.models.BooksCollection
import com.melvoto.ageofsigmar.books.views.BookDetailActivity
import com.melvoto.ageofsigmar.common.api.ApiManager
import com.melvoto.ageofsigmar.common.api.PurchaseDownloadManager
import com.melvoto.ageofsigmar.common.billing.IabResult
import com.melvoto.ageofsigmar.common.billing.LegacyWarscrollBillingManager
import com.melvoto.ageofsigmar.common.billing.Purchase
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.BookActionItem
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.LockedAnchoredDialog
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.SubtitleActionItem
import com.melvoto.ageofsigmar.subscriptions.views.SubscriptionsActivity
import com.melvoto.ageofsigmar.warscrolls.adapters.RealmWarscrollAdapter
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.epubviewer.models.Identifiable
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference

open class FragRealmWarscrolls : Fragment(), PurchaseDownloadManager.Listeners {
    private lateinit var viewModel: UnitWarscrollViewModel
    private lateinit var recyclerView: RecyclerView

    /**
     * Built with the fragment, so onCreate can wire its items, span size and click handler before
     * onCreateView attaches it to the recycler.
     */
    protected val warscrollAdapter = RealmWarscrollAdapter()
    /**
     * Request code matched in onActivityResult to recognise the filter screen's result.
     */
    private val REQUEST_FILTER = 256
    /**
     * Extra keys read from the filter screen's result intent in onActivityResult.
     */
    val RESULT_FILTER_GA = "result_ga"
    val RESULT_FILTER_FACTIONS = "result_factions"
    val RESULT_FILTER_BATTALIONS = "result_battalions"
    val RESULT_FILTER_MATCHED_PLAY = "result_matched_play"
    /**
     * Weak so a popover that has been dismissed and dropped is not kept alive; it is still
     * dismissed before a new one is shown, so at most one is open.
     */
    private var dialog: WeakReference<LockedAnchoredDialog>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(UnitWarscrollViewModel::class.java)
        // Uses the same column count as the grid built in onCreateView.
        warscrollAdapter.headerSpanSize = requireContext().resources.getInteger(R.integer.warscrolls_column_count)

        // Observed with the fragment as owner rather than its view, so updates keep arriving
        // across view recreation; a null list is ignored and leaves the old items.
        viewModel.scrollsAndHeadersFlattened.observe(this, Observer<List<Any>?> {
            it?.let { warscrollAdapter.items = it }
        })

        // The label lets the battalion branch return early when it shows the popover instead of a
        // detail screen.
        warscrollAdapter.onClick = setOnClick@{ item, view ->
            when (item) {
                is UnitWarscroll -> {
                    startActivity(WarscrollDetailActivity.getIntent(requireContext(), item))
                }
                is BattalionWarscroll -> {
                    val requiredProducts = item.requiredProducts
                    // A battalion with no required products goes straight to its detail screen.
                    if (!requiredProducts.isEmpty()) {
                        val bookCollection = BooksCollection()
                        val bookProductIds = bookCollection.getProductIdentifiers()
                        // Keeps only the required ids that are book products, e.g. required [A, B]
                        // with book ids {B, C} gives {B}; an empty result skips the ownership
                        // check.
                        val requiredBookIds = requiredProducts intersect bookProductIds

                        val batPackCollection = BattlePackCollection()

                        //if there's no overlap at all, we don't need to show this pop over
                        val showPopover = if (requiredBookIds.isEmpty()) {
                            false
                        } else {
                            // Checks every required id, not only the book ones, and owning any
                            // single one as a book, a purchased battle pack or a legacy warscroll
                            // purchase is enough.
                            val hasPermission = requiredProducts.any {
                                val book = bookCollection.getByProductIdentifier(it)
                                val isBookPurchased = book?.isPurchased() ?: false

                                val batPack = batPackCollection.getFromPID(it)
                                val isBatPackPurchased = batPack?.purchasedState == Identifiable.PurchasedState.PURCHASED

                                val isWarscrollPurchased = LegacyWarscrollBillingManager.getPurchasedWarscrolls().contains(it)

                                isBookPurchased || isBatPackPurchased || isWarscrollPurchased
                            }
                            !hasPermission
                        }

                        if (showPopover) {
                            // isDialog true means no navigation bar allowance in the on-screen
                            // check, and zero offsets anchor the popover at the tapped view.
                            showRequiredProducts(view, item, 0, 0, true)
                            return@setOnClick
                        }
                    }
                    startActivity(BattalionDetailActivity.getIntent(requireContext(), item))
                }
                is EndlessSpell -> {
                    startActivity(SpellDetailActivity.getIntent(requireContext(), item))
                }
                is SceneryWarscroll -> {
                    startActivity(SceneryDetailActivity.getIntent(requireContext(), item))
                }
            }
        }
    }

    /**
     * Receives clicks from the locked popover; only book clicks act, opening that book's detail
     * with the anchor view's context.
     */
    private inner class ActionClickedListener(private val view: View) : LockedAnchoredDialog.OnActionClickedListener {
        override fun purchaseClicked(productIdentifier: String) {
        }

        override fun bookClicked(book: Book) {
            val context = view.context
            startActivity(BookDetailActivity.getIntent(context, book))
        }
    }

    /**
     * A purchase, or an item already owned (7), sets the content up again so the new state is
     * read; a user cancel (1, -1005) is ignored and anything else shows the purchase error.
     */
    override fun onPurchaseFlowCompleted(result: IabResult, info: Purchase?) {
        if (result.isSuccess || result.response == 7) {
            // Content is set up again so the new purchase state is read; only a failed set-up is
            // reported.
            ApiManager.setUpContent(object : Callback<Boolean> {
                override fun onResponse(call: Call<Boolean>, response: Response<Boolean>) {
                    // The refreshed content reaches the list through the view model's live results.
                }

                override fun onFailure(call: Call<Boolean>, t: Throwable) {
                    showPurchaseError()
                }
            })
        } else if (result.response != 1 && result.response != -1005) {
            showPurchaseError()
        }
    }

    private fun showPurchaseError() {
        // Does nothing once the view is gone, since the callback can arrive after the view is
        // destroyed.
        view?.let { Snackbar.make(it, R.string.purchase_error, Snackbar.LENGTH_SHORT).show() }
    }

    override fun bookClicked(identifier: String, type: Type) {
        // An identifier with no known book is ignored.
        val book = BooksManager.getBookByProductIdentifier(identifier) ?: return
        startActivity(BookDetailActivity.getIntent(requireContext(), book))
    }

    override fun battlePackClicked(identifier: String) {
        startActivity(BattlePackItemActivity.getIntent(requireContext(), identifier))
    }

    override fun subscriptionClicked() {
        startActivity(Intent(activity, SubscriptionsActivity::class.java))
    }

    /**
     * A null view returns at once; any open popover is dismissed before the position check, so a
     * rejected position still closes the old one.
     */
    private fun showRequiredProducts(view: View?, battalion: BattalionWarscroll, popupXOffset: Int, popupYOffset: Int, isDialog:Boolean) {
        if (view == null) {
            return
        }
        val context = view.context

        dialog?.get()?.dismiss()

        //skip the popup if the view reaches below the usable screen area
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The view's bounds in screen coordinates, compared against the display height below.
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        val displaySize = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(displaySize)

        val offsetFromRoot: Int
        if (isDialog) {
            offsetFromRoot = 0
        } else {
            // Outside a dialog, half the navigation bar height is kept clear, e.g. a 1920px
            // display and a 112px dimension gives 56, so views ending below 1864 get no popup.
            offsetFromRoot = (context.resources.getDimension(R.dimen.activity_root_navigation_bar_height) / 2).toInt()
        }
        if(rect.bottom > displaySize.y - offsetFromRoot) return

        val dialog = LockedAnchoredDialog(view.context)
        this@FragRealmWarscrolls.dialog = WeakReference(dialog)


        val string = context.resources.getString(R.string.required_products_popup_text)
        dialog.setTitleText(string)

        // Each required id that BooksManager resolves becomes a book item under a "Books" heading;
        // ids with no book are dropped by mapNotNull.
        if (!battalion.requiredProducts.isEmpty()) {
            dialog.addAnchoredDialogItem(SubtitleActionItem("Books"))
            val getUnlockedBooks: () -> List<Book> = {
                battalion.requiredProducts.mapNotNull {
                    BooksManager.getBookByProductIdentifier(it)
                }
            }
            getUnlockedBooks().forEach { book ->
                dialog.addAnchoredDialogItem(BookActionItem(book))
            }
        }

        dialog.setOnActionClickedListener(ActionClickedListener(view))

        dialog.show(view, popupXOffset, popupYOffset)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, as the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.activity_new_warscroll, container, false)

        recyclerView = view.findViewById(R.id.warscroll_recycler)
        val gridLayoutManager = GridLayoutManager(context, requireContext().resources.getInteger(R.integer.warscrolls_column_count))
        // The adapter's lookup decides how many of the columns each item spans.
        gridLayoutManager.spanSizeLookup = warscrollAdapter.spanSizeLookup
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = warscrollAdapter
        recyclerView.setHasFixedSize(true)

        val margin = 8
        val itemDecoration = ItemOffsetDecoration(margin)
        recyclerView.addItemDecoration(itemDecoration)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        toolbar.title = "Warscrolls"
        (activity as AppCompatActivity).setSupportActionBar(toolbar)


        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        val search = view.findViewById<EditText>(R.id.searchbox)
        search.requestFocus()
        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every edit sends the whole current text to the view model, which filters the
                // list again.
                viewModel.nameFilter.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_warscroll_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Finishing the host does not return here; the id then fails the filter check and falls
        // through to super.
        if (id == android.R.id.home) {
            activity?.finish()
        }
        if (id == R.id.menu_filter) {
            val intent = Intent(context, WarscrollFilterActivity::class.java)
            // Current filters go to the filter screen; a missing faction list becomes an empty
            // array, battalions default to shown and matched play to off.
            intent.putExtra("ga_name", viewModel.grandAllianceFilter.value)

            val factionExtra = viewModel.factionFilter.value ?: listOf<String>()
            intent.putExtra("faction_name", factionExtra.toTypedArray())

            val battalionExtra = viewModel.showBattalions.value ?: true
            intent.putExtra("batt_toggle", battalionExtra)

            val matchedExtra = viewModel.matchedPlayOnly.value ?: false
            intent.putExtra("matched_toggle", matchedExtra)

            val filterActivity = WarscrollFilterActivity()
            filterActivity.intent = intent
            val intentFilter = filterActivity.intent
            // The intent started is the one built above, with the filter request code so the
            // result comes back to onActivityResult.
            startActivityForResult(intentFilter, REQUEST_FILTER)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FILTER) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with no data changes no filter.
                if (data == null) return
                // Alliance and factions change only when their extras are present.
                if (data.hasExtra(RESULT_FILTER_GA)) {
                    viewModel.grandAllianceFilter.value = data.getStringExtra(RESULT_FILTER_GA)
                }
                if (data.hasExtra(RESULT_FILTER_FACTIONS)) {
                    viewModel.factionFilter.value = data.getStringArrayExtra(RESULT_FILTER_FACTIONS).toList()
                }

                // Battalion and matched play values are always written, and a missing extra sets
                // either to true.
                viewModel.showBattalions.value = data.getBooleanExtra(RESULT_FILTER_BATTALIONS, true)
                viewModel.matchedPlayOnly.value = data.getBooleanExtra(RESULT_FILTER_MATCHED_PLAY, true)
            }
        }
        // Forwarded for every request code, including the filter one.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
