/*
 * Feeds a RecyclerView with book rows, creating for each row a BookHolder that shares one
 * BookListener, and binding each holder to the book at its position. The adapter keeps the list it
 * is given, and update clears and refills that same list before a full refresh, so a caller
 * holding the passed list sees it change.
 */
package com.melvoto.ageofsigmar.books.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.books.adapters.viewholders.BookHolder
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.views.BookListener

class StoreFrontBookAdapter @JvmOverloads constructor(
        var listener: BookListener,
        val data: MutableList<Book> = mutableListOf()

) : RecyclerView.Adapter<BookHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BookHolder(listener, LayoutInflater.from(parent.context).inflate(R.layout.row_book, parent, false))

    override fun onBindViewHolder(holder: BookHolder, position: Int) = holder.bind(data[position])

    override fun getItemCount() = data.size

    override fun getItemId(position: Int) = data[position].id.hashCode().toLong()

    override fun onViewRecycled(holder: BookHolder) {
        super.onViewRecycled(holder)
        // Clearing the holder's book when its view is recycled drops the reference to the old
        // row's book.
        holder.unbind()
    }

    fun update(newData: List<Book>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

}
