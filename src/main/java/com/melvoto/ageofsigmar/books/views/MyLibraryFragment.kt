/*
 * Shows the user's library: books stored in the default Realm are filtered to those whose openable
 * state is true for this context, grouped by store category and handed to a category adapter in a
 * vertical list. An empty-state panel appears when no book qualifies. onCreateView runs the first
 * query and builds the views. bookDataChanged reruns the same query later and pushes the result
 * into the adapter. A single Realm instance is opened lazily by libraryRealm and closed in
 * onDestroy. The toolbar item and the store button both swap in the book type chooser, leaving the
 * library on the back stack.
 */
package com.melvoto.ageofsigmar.books.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.books.adapters.StoreFrontCategoryAdapter
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity

import io.realm.Realm

class MyLibraryFragment : Fragment(), BookListener {

    lateinit var libraryRecycler: RecyclerView
    lateinit var emptyState: LinearLayout

    /**
     * Null until onCreateView creates it, so a bookDataChanged call made before then refreshes
     * books but skips the adapter.
     */
    private var libraryAdapter: StoreFrontCategoryAdapter? = null
    /**
     * Cached by libraryRealm so both queries share one instance, and released in onDestroy.
     */
    private var realm: Realm? = null
    /**
     * Reading this before the first query in onCreateView or bookDataChanged throws, because it is
     * lateinit.
     */
    lateinit var books: List<Book>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to any host other than RootNavigationActivity throws, which stops the fragment
        // from attaching.
        if (context !is RootNavigationActivity) {
            throw IllegalArgumentException()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        realm?.close()
        // Cleared after closing so that a later libraryRealm call opens a fresh instance instead
        // of returning the closed one.
        realm = null
    }

    private fun libraryRealm(): Realm {
        // Returns the cached instance, or opens the default Realm and stores it so that onDestroy
        // can close it.
        return realm ?: Realm.getDefaultInstance().also { realm = it }
    }

    override fun bookDataChanged() {
        val realm = libraryRealm()
        val allBooks = realm.where(Book::class.java).findAll()

        // requireContext throws if the fragment is not attached when a data change arrives.
        books = allBooks.filter { it.getOpenableState(requireContext()) }

        val categorizedBooks = mapBooksByCategory(books)

        libraryAdapter?.update(categorizedBooks)
        // emptyState is assigned only in onCreateView, so this check avoids a lateinit exception
        // when data changes before the views exist.
        if (::emptyState.isInitialized) emptyState.visibility = if (books.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val realm = libraryRealm()
        val allBooks = realm.where(Book::class.java).findAll()

        books = allBooks.filter { it.getOpenableState(requireContext()) }
        val categorizedBooks = mapBooksByCategory(books)

        val root = inflater.inflate(R.layout.frag_my_library, container, false)

        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "My Library"
        toolbar.inflateMenu(R.menu.menu_library)

        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.open_store) {
                openStore()
                return@setOnMenuItemClickListener true
            } else {
                return@setOnMenuItemClickListener false
            }
        }

        val storeButton = root.findViewById<Button>(R.id.visit_store_button)
        storeButton.setOnClickListener {
            openStore()
        }

        libraryAdapter = StoreFrontCategoryAdapter(this, categorizedBooks)

        libraryRecycler = root.findViewById(R.id.recycler) as RecyclerView
        libraryRecycler.adapter = libraryAdapter
        libraryRecycler.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        emptyState = root.findViewById(R.id.empty_state)
        emptyState.visibility = if (books.isNotEmpty() ) View.GONE else View.VISIBLE

        return root
    }

    private fun openStore() {
        // Without a host activity, the method returns and nothing is navigated.
        val transaction = activity?.supportFragmentManager?.beginTransaction() ?: return
        val fragment = BookTypeChooserFragment.newInstance()

        // Keeping the library on the back stack lets Back return to it from the store.
        transaction.addToBackStack(null)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.replace(R.id.main_fragment_container, fragment, fragment.javaClass.name)
        transaction.commit()
    }

    /**
     * Build a Map<String, List<Book>> of books categorized by StoreCategory
     **/
    private fun mapBooksByCategory(books: List<Book>) : HashMap<String, List<Book>> {
        // Keys are compared ignoring case, as in the filter below, so books in "Core" and
        // "core" share one key.
        val categories = books.distinctBy { it.storeCategory.lowercase() }.map { it.storeCategory }

        val map = HashMap<String, List<Book>>()

        categories.forEach {
            // For example, books in "Core", "core" and "Lore", in that query order, give the keys
            // "Core" and "Lore". The "Core" list holds both Core books in reverse query order.
            category -> map.put(category, books.filter { book -> book.storeCategory.equals(category, true) }.reversed())
        }

        return map
    }

    companion object {
        fun newInstance(): MyLibraryFragment {
            return MyLibraryFragment()
        }
    }
}
