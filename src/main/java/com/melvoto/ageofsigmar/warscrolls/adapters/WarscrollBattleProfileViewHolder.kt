/*
 * Holds the view references for one battle-profile row, looked up once when the holder is created:
 * a name, an image, and four value fields for size, points, roles and notes. Each value is paired
 * with a ConstraintLayout Group, so whoever binds the row can hide a whole section by setting that
 * group's visibility.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R

class WarscrollBattleProfileViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.warscroll_name)
    val image: SimpleDraweeView = itemView.findViewById(R.id.warscroll_image)

    val sizeGroup: Group = itemView.findViewById(R.id.sizeGroup)
    val sizeValue: TextView = itemView.findViewById(R.id.sizeValue)

    val pointsGroup: Group = itemView.findViewById(R.id.pointsGroup)
    val pointsValue: TextView = itemView.findViewById(R.id.pointsValue)

    val rolesGroup: Group = itemView.findViewById(R.id.rolesGroup)
    val rolesValue: TextView = itemView.findViewById(R.id.rolesValue)

    val notesGroup: Group = itemView.findViewById(R.id.notesGroup)
    val notesValue: TextView = itemView.findViewById(R.id.notesValue)
}
