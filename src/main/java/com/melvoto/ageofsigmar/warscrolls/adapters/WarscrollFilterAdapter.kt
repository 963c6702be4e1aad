/*
 * Drives the warscroll filter list: two toggle switches, a grand alliance header with one row per
 * Alliance value, and a factions header with one row per faction entry. The caller pushes the
 * current state in through updateSelection, which rebuilds the flat rows list and refreshes the
 * list. getItemViewType, onCreateViewHolder and onBindViewHolder all key off the view type stored
 * in each row. Taps and switch changes are only reported through the onChange callbacks, so the
 * caller must call updateSelection again to show a new choice.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.warscrolls.models.Alliance

class WarscrollFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Compared against Alliance enum names to highlight a row. Assigning it directly does not
   * rebuild or refresh the rows; only updateSelection does.
   */
  var grandAlliance: String? = null
  /**
   * Each pair is a faction label and whether it is shown as selected. buildRows copies the pairs
   * into FACTION rows in this order.
   */
  var factions: List<Pair<String, Boolean>> = emptyList()
  private var showBattalions = true
  private var matchPlayOnly = true
  var onChangeGA: ((alliance: String) -> Unit)? = null
  var onChangeFactions: ((faction: String) -> Unit)? = null
  var onChangeShowBattalions: ((isChecked: Boolean) -> Unit)? = null
  var onChangeMatchPlayOnly: ((isChecked: Boolean) -> Unit)? = null

  /**
   * Each value is the int returned by getItemViewType, which onCreateViewHolder and
   * onBindViewHolder match again.
   */
  enum class ViewType(val value: Int) {
    HEADER(1),
    GRAND_ALLIANCE(2),
    FACTION(3),
    BATTALIONSWITCH(4),
    MATCHPLAYSWITCH(5)
  }

  /**
   * The second item is a String label for header, alliance and switch rows, and a Pair of faction
   * and selection flag for faction rows. The bind methods cast it to match.
   */
  private var rows: List<Pair<ViewType, Any?>> = emptyList()

  fun updateSelection(grandAlliance: String?, factions: List<Pair<String, Boolean>>, showBattalions: Boolean, matchedPlay: Boolean) {
    this.grandAlliance = grandAlliance
    this.factions = factions
    this.showBattalions = showBattalions
    this.matchPlayOnly = matchedPlay
    buildRows()

  }

  /**
   * Runs after the property initializers above it, so buildRows sees the empty factions list.
   * Moved above them, it would read fields not yet set.
   */
  init {
    buildRows()
  }

  class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.textblock)
    /**
     * Selected rows get a light gold background with white text, and others get white with black
     * text. Both colours are set on every bind because recycled holders keep their previous
     * colours.
     */
    fun bindText(value: String, selected: Boolean) {
      this.text.text = value
      itemView.setBackgroundColor(
        ContextCompat.getColor(
          itemView.context,
          (if (selected) R.color.light_gold else R.color.white)
        )
      )
      this.text.setTextColor(
        ContextCompat.getColor(
          itemView.context,
          (if (selected) R.color.white else R.color.black)
        )
      )
    }
  }

  private class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.warscroll_header)
    fun bind(text: String) {
      this.title.text = text
    }
  }

  private class SwitchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val switch: Switch = itemView.findViewById(R.id.filterSwitch)
    fun bind(text: String, selected: Boolean) {
      this.switch.text = text
      this.switch.isChecked = selected

    }
  }

  override fun getItemViewType(position: Int): Int {
    return rows[position].first.value
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      ViewType.BATTALIONSWITCH.value -> {
        val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.row_battalion_filter_switch, parent, false)
        SwitchHolder(itemView)
      }
      ViewType.MATCHPLAYSWITCH.value -> {
        val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.row_battalion_filter_switch, parent, false)
        SwitchHolder(itemView)
      }
      ViewType.GRAND_ALLIANCE.value -> {
        val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.row_faction_filter_option, parent, false)
        OptionHolder(itemView)
      }
      ViewType.FACTION.value -> {
        val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.row_faction_filter_option, parent, false)
        OptionHolder(itemView)
      }
      ViewType.HEADER.value -> {
        val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.row_warscroll_detail_header, parent, false)
        HeaderHolder(itemView)
      }
      else -> {
        val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.row_warscroll_textblock, parent, false)
        OptionHolder(itemView)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      ViewType.BATTALIONSWITCH.value -> onBindBattalionSwitch(holder as SwitchHolder, position)
      ViewType.MATCHPLAYSWITCH.value -> onBindMatchPlaySwitch(holder as SwitchHolder, position)
      ViewType.GRAND_ALLIANCE.value -> onBindAlliance(holder as OptionHolder, position)
      ViewType.FACTION.value -> onBindFaction(holder as OptionHolder, position)
      ViewType.HEADER.value -> onBindHeader(holder as HeaderHolder, position)
    }
  }


  private fun onBindAlliance(holder: OptionHolder, position: Int) {
    val alliance = rows[position].second as String
    holder.bindText(alliance, grandAlliance == alliance)
    holder.itemView.setOnClickListener {
      this.onChangeGA?.invoke(alliance)
    }
  }

  private fun onBindFaction(holder: OptionHolder, position: Int) {
    // Relies on buildRows storing a Pair of faction and flag in every FACTION row.
    val (faction, selected) = rows[position].second as Pair<String, Boolean>
    holder.bindText(faction, selected)
    holder.itemView.setOnClickListener {
      this.onChangeFactions?.invoke(faction)
    }
  }

  private fun onBindHeader(holder: HeaderHolder, position: Int) {
    holder.bind(rows[position].second as String)
  }

  private fun onBindBattalionSwitch(holder: SwitchHolder, position: Int) {
    val label = rows[position].second as String
    holder.bind(label, showBattalions)
    // Reports the new state without changing showBattalions, so a rebind shows the old value until
    // updateSelection passes the new one in.
    holder.switch.setOnCheckedChangeListener { _, isChecked ->
      onChangeShowBattalions?.invoke(isChecked)
    }
  }

  private fun onBindMatchPlaySwitch(holder: SwitchHolder, position: Int) {
    val label = rows[position].second as String
    holder.bind(label, matchPlayOnly)
    holder.switch.setOnCheckedChangeListener { _, isChecked ->
      onChangeMatchPlayOnly?.invoke(isChecked)
    }
  }

  override fun getItemCount(): Int {
    return rows.size
  }

  /**
   * For example, positions 0 and 1 are the switches and 2 is a header. Alliances follow from 3,
   * and the first faction sits at position 4 plus the number of Alliance values.
   */
  private fun buildRows() {
    // BUILD ROWS
    val rowsList = mutableListOf<Pair<ViewType, Any?>>()

    // Filter toggles
    rowsList.add(Pair(ViewType.BATTALIONSWITCH, "Show Battalions"))
    rowsList.add(Pair(ViewType.MATCHPLAYSWITCH, "Matched Play Only"))

    // Alliances
    rowsList.add(Pair(ViewType.HEADER, "GRAND ALLIANCE"))

    // Uses the enum name as both label and selection key, so grandAlliance matches only when it
    // equals a name exactly.
    Alliance.values().map { a -> a.name }.forEach { alliance ->
      rowsList.add(Pair(ViewType.GRAND_ALLIANCE, alliance))
    }

    // Factions
    rowsList.add(Pair(ViewType.HEADER, "FACTIONS"))

    factions.forEach {
        (faction, selected) ->
      rowsList.add(Pair(ViewType.FACTION, Pair(faction, selected)))
    }
    rows = rowsList
    // Refreshes every row, since positions shift when the faction count changes.
    notifyDataSetChanged()
  }
}
