package com.melvoto.ageofsigmar.warscrolls.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R

/**
 * Holds the title text view and alliance icon of a faction header row, found once when the holder
 * is created.
 */
class WarscrollHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val title: TextView = itemView.findViewById(R.id.warscroll_faction_header)
  val image: ImageView = itemView.findViewById(R.id.warscroll_alliance_icon)
}
