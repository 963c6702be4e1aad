/*
 * Shows one storefront category as a header title above a horizontal, nested RecyclerView of its
 * books. bind takes the header from the first book's store category and builds a fresh
 * StoreFrontBookAdapter over the given list on each call. It passes down the listener so that book
 * rows report changes the same way.
 */
package com.melvoto.ageofsigmar.books.adapters.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.books.adapters.StoreFrontBookAdapter
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.models.BookType
import com.melvoto.ageofsigmar.books.views.BookListener

class CategoryHolder(
        private var listener: BookListener,
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.storefront_header_title)
    private val bookRecycler: RecyclerView = itemView.findViewById(R.id.storefront_book_recycler)
    private var books: List<Book>? = null
    private var bookAdapter: StoreFrontBookAdapter? = null

    fun bind(books: List<Book>) {
        // first() throws on an empty list, so each bound category needs at least one book.
        title.text = categoryHeader(books.first())
        bookAdapter = StoreFrontBookAdapter(listener, books as MutableList<Book>)
        bookRecycler.adapter = bookAdapter
        bookRecycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        bookRecycler.isNestedScrollingEnabled = false
    }

    fun unbind() { books = null }

    /**
     * Categories that resolve to any BookType not listed here get the generic "Books" header.
     */
    private fun categoryHeader(book: Book): String = when (BookType.valueOrFallback(book.storeCategory)) {
        BookType.rules -> "Rules"
        BookType.paintingguides -> "Painting Guides"
        BookType.battletomes -> "Battletomes"
        BookType.faq -> "FAQs and Errata"
        BookType.compendium -> "Warscrolls Compendiums"
        else -> "Books"
    }

}
