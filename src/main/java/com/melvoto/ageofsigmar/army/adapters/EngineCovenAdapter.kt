/*
 * Lists engine covens as rows with a name, points cost, current count and plus and minus buttons.
 * Taps go to an optional CovenSelectionListener together with the coven for that row. The adapter
 * never changes a count itself; a new count appears only after update is called with fresh data,
 * which replaces the list and redraws every row.
 */
package com.melvoto.ageofsigmar.army.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.AzyrEngineCoven

class EngineCovenAdapter(private val listener: CovenSelectionListener?) :
        RecyclerView.Adapter<EngineCovenAdapter.CovenHolder>() {
    private val covens = mutableListOf<AzyrEngineCoven>()

    fun update(covens: List<AzyrEngineCoven>) {
        this.covens.clear()
        this.covens.addAll(covens)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CovenHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.row_unit_option, parent, false)
        return CovenHolder(root)
    }

    override fun onBindViewHolder(holder: CovenHolder, position: Int) {
        val coven = covens[position]
        // A coven with no engineCoven shows an empty name and 0 points, e.g. " (0pts)"; otherwise
        // something like "Name (120pts)".
        holder.name.text = "${coven.engineCoven?.printName ?: ""} (${coven.engineCoven?.points ?: 0}pts)"
        holder.quantity.text = "${coven.count}"

        // At a count of 0 the minus button is disabled, so it cannot request a count below zero.
        holder.decreaseButton.isEnabled = coven.count > 0
        // The listener is nullable, so with no listener both buttons do nothing when tapped.
        holder.decreaseButton.setOnClickListener { listener?.covenDecrease(coven) }
        holder.increaseButton.setOnClickListener { listener?.covenIncrease(coven) }
    }

    override fun getItemCount() = covens.size

    class CovenHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.option_name)
        val quantity: TextView = itemView.findViewById(R.id.option_quantity)
        val decreaseButton: Button = itemView.findViewById(R.id.option_decrease)
        val increaseButton: Button = itemView.findViewById(R.id.option_increase)
    }

    /**
     * Receives the coven whose row was tapped.
     */
    interface CovenSelectionListener {
        fun covenDecrease(coven: AzyrEngineCoven)
        fun covenIncrease(coven: AzyrEngineCoven)
    }
}
