/*
 * Lists Kharadron divisions as tappable rows showing the division name, a logo and the names of
 * its sky port code parts. A click passes the whole Division to the InteractionListener. update
 * replaces the list and redraws every row.
 */
package com.melvoto.ageofsigmar.army.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.Division
import com.melvoto.ageofsigmar.common.utils.ImageHelper

class SkyPortAdapter(private val listener: InteractionListener) :
    RecyclerView.Adapter<SkyPortAdapter.SkyPortHolder>() {

    private val skyPorts = ArrayList<Division>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkyPortHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.row_sky_port, parent, false)
        return SkyPortHolder(root)
    }

    override fun onBindViewHolder(holder: SkyPortHolder, position: Int) {
        val division = skyPorts[position]

        val skyPort = division.skyportCode
        holder.name?.text = division.name

        // Collects the names of the artycle, amendment and footnote; a missing part or a null name
        // is dropped. For example, with an artycle named A, no amendment and a footnote named F,
        // the list is [A, F].
        val codes = listOf(
            skyPort?.artycle,
            skyPort?.amendment,
            skyPort?.footnote
        ).mapNotNull { it?.name }
        // Joins the names with "; ", so [A, F] becomes "A; F"; with no names the text is empty.
        holder.contents?.text = TextUtils.join("; ", codes)

        holder.itemView.setOnClickListener {
            listener.skyPortClicked(division)
        }
        // The logo is chosen from the division's name.
        ImageHelper.applyPortLogo(holder.logo, division.name)
    }

    override fun getItemCount() = skyPorts.size

    fun update(skyPorts: List<Division>) {
        this.skyPorts.clear()
        this.skyPorts.addAll(skyPorts)
        notifyDataSetChanged()
    }

    inner class SkyPortHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The name and contents views are nullable, so a row layout without them is bound without
         * error and simply skips that text.
         */
        val name: TextView? = view.findViewById(R.id.port_name)
        val contents: TextView? = view.findViewById(R.id.port_contents)
        val logo: SimpleDraweeView = view.findViewById(R.id.logo)
    }

    interface InteractionListener {
        fun skyPortClicked(skyPort: Division)
    }
}
