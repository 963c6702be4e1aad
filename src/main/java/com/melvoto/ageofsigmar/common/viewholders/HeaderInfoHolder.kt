/*
 * Extends the header row holder with one more text view, the info line, found by id.
 */
package com.melvoto.ageofsigmar.common.viewholders

import android.view.View
import android.widget.TextView

import com.melvoto.ageofsigmar.R

open class HeaderInfoHolder(itemView: View) : HeaderHolder(itemView) {

    val info: TextView = itemView.findViewById(R.id.row_header_info)
}
