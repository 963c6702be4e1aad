/*
 * Lists storefront categories as rows, one per key of a map from category name to books, and hands
 * each CategoryHolder that category's book list. categories snapshots the map's keys in iteration
 * order so that a row position indexes a key. update must replace data and categories together
 * before notifying, or positions would point at keys from the old map.
 */
package com.melvoto.ageofsigmar.books.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.books.adapters.viewholders.CategoryHolder
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.views.BookListener

class StoreFrontCategoryAdapter @JvmOverloads constructor(
        var listener: BookListener,
        var data: Map<String, List<Book>> = emptyMap()
) : RecyclerView.Adapter<CategoryHolder>() {

    private var categories = data.keys.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryHolder(listener, LayoutInflater.from(parent.context).inflate(R.layout.row_storefront, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val books = data[categories[position]]
        if (books != null) holder.bind(books)
    }

    override fun onViewRecycled(holder: CategoryHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    fun update(newData: Map<String, List<Book>>) {
        data = newData
        categories = newData.keys.toList()
        notifyDataSetChanged()
    }

}
