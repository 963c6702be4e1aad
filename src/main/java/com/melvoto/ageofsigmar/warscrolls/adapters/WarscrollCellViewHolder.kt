/*
 * Holds the name, subname, image and battalion text views of one warscroll cell, looked up once
 * per holder so binding code can set them directly.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R

class WarscrollCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val name: TextView = itemView.findViewById(R.id.warscroll_name)
  val subName: TextView = itemView.findViewById(R.id.warscroll_subname)
  val image: SimpleDraweeView = itemView.findViewById(R.id.warscroll_image)
  val battalionText: TextView = itemView.findViewById(R.id.battalion_text)
}
