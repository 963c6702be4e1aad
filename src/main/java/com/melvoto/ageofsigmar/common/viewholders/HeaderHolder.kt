/*
 * Holds the title text and add button of a header row, both looked up by id once when the holder
 * is created.
 */
package com.melvoto.ageofsigmar.common.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R

open class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val title: TextView = itemView.findViewById(R.id.row_header_title)
    val addButton: ImageView = itemView.findViewById(R.id.row_header_add)
}
