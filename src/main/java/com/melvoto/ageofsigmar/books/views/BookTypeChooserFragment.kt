/*
 * Shows a storefront of books whose getOpenableState returns false, grouped into category sections
 * in a RecyclerView, with a promo ViewPager and an About menu above them. When it builds its view,
 * when it starts and when bookDataChanged is called, it reads every Book from the default Realm,
 * copies the rows out, keeps the non-openable ones and regroups them with mapBooksByCategory.
 * onCreateView has to run first, because storefrontAdapter stays null until then and the later
 * update calls are skipped.
 */
package com.melvoto.ageofsigmar.books.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.books.adapters.PromoAdapter
import com.melvoto.ageofsigmar.books.adapters.StoreFrontCategoryAdapter
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.models.BookType
import com.melvoto.ageofsigmar.books.models.BooksCollection
import com.melvoto.ageofsigmar.common.views.AboutDialog
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity

import io.realm.Realm

import java.util.SortedMap

class BookTypeChooserFragment : Fragment(), BookListener {

    lateinit var storefrontRecycler: RecyclerView
    lateinit var promoHeader: ViewPager
    private var promoAdapter: PromoAdapter? = null
    private var storefrontAdapter: StoreFrontCategoryAdapter? = null
    /**
     * Holds the filtered, detached copies and is replaced on every reload; reading it before the
     * first load throws because it is lateinit.
     */
    lateinit var books: List<Book>

    override fun bookDataChanged() {
        super.onStart()
        // The copies are unmanaged, so they stay usable after use closes the Realm instance.
        books = Realm.getDefaultInstance().use { realm ->
            realm.copyFromRealm(realm.where(Book::class.java).findAll())
        }
            .filter { !it.getOpenableState(requireContext()) }

        val booksByGroup = mapBooksByCategory(books)
        storefrontAdapter?.update(booksByGroup)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any other host fails at once with IllegalArgumentException.
        if (context !is RootNavigationActivity) {
            throw IllegalArgumentException()
        }
    }

    override fun onStart() {
        super.onStart()
        books = Realm.getDefaultInstance().use { realm ->
            realm.copyFromRealm(realm.where(Book::class.java).findAll())
        }
            .filter { !it.getOpenableState(requireContext()) }

        val booksByGroup = mapBooksByCategory(books)
        storefrontAdapter?.update(booksByGroup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        books = Realm.getDefaultInstance().use { realm ->
            realm.copyFromRealm(realm.where(Book::class.java).findAll())
        }
            .filter { !it.getOpenableState(requireContext()) }

        val booksByGroup = mapBooksByCategory(books)
        val rootView = inflater.inflate(R.layout.frag_storefront, container, false)

        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Store"
        toolbar.inflateMenu(R.menu.menu_book_categories)
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.about -> {
                    // The item counts as handled even when no activity is attached and no dialog
                    // appears; every other item returns false.
                    activity?.let { a ->
                        val dialog = AboutDialog()
                        dialog.show(a.supportFragmentManager, AboutDialog::class.java.name)
                    };true
                }
                else -> false
            }
        }

        promoHeader = rootView.findViewById(R.id.storefront_promos)
        promoAdapter = PromoAdapter().apply {
            // Receives a product identifier: a known book opens its detail screen, and an unknown
            // one shows a short Not Available toast.
            onClick = {
                context?.let { context ->
                    BooksCollection().getByProductIdentifier(it)?.let { selectedBook ->
                        startActivity(BookDetailActivity.getIntent(context, selectedBook))
                    } ?: Toast.makeText(context, "Not Available", Toast.LENGTH_SHORT).show()
                }
            }
        }
        promoHeader.adapter = promoAdapter

        storefrontAdapter = StoreFrontCategoryAdapter(this, booksByGroup)
        storefrontRecycler = rootView.findViewById(R.id.storefront_recycler)
        storefrontRecycler.apply {
            adapter = storefrontAdapter
            layoutManager = LinearLayoutManager(this@BookTypeChooserFragment.context, LinearLayoutManager.VERTICAL, false)
        }

        return rootView
    }

    // Groups books by type; within each group, on-sale books come first, newest first.
    private fun mapBooksByCategory(books: List<Book>): SortedMap<String, List<Book>> {
        // Category order follows the first appearance of each raw storeCategory; two raw values
        // that map to the same fallback type repeat that type, and its entry is simply rebuilt.
        val seen = mutableSetOf<String>()
        val orderedTypes = books.filter { seen.add(it.storeCategory) }
            .map { BookType.valueOrFallback(it.storeCategory).type }
        val booksByGroup = mutableMapOf<String, List<Book>>()
        orderedTypes.forEach { type ->
            val orderSortedBooks = books.filter {
                BookType.valueOrFallback(it.storeCategory).type.equals(
                    type,
                    true
                ) && it.onSale
            }.sortedBy { it.publicationDate }.reversed().toMutableList()
            // Reversing an ascending sort puts the newest first and also reverses the order of
            // books with equal dates.
            orderSortedBooks += books.filter {
                BookType.valueOrFallback(it.storeCategory).type.equals(
                    type,
                    true
                ) && !it.onSale
            }.sortedBy { it.publicationDate }.reversed()
            booksByGroup[type] = orderSortedBooks
        }
        // Keys are ordered by comparing the values BookType.valueOf returns for them, not by their
        // text.
        return booksByGroup.toSortedMap(compareBy<String> { BookType.valueOf(it) })
    }

    companion object {
        /**
         * Takes no arguments; all data is loaded from Realm in the lifecycle methods.
         */
        fun newInstance(): BookTypeChooserFragment = BookTypeChooserFragment()
    }

}
