/*
 * Lists allegiance options in a RecyclerView, mixing section headers and selectable rows in one
 * flat objects list. The update methods rebuild that list. Group updates put a Pair(title,
 * "title") before each group's entries, and the string updates add rows only. getItemViewType then
 * picks the holder that onCreateViewHolder inflates for each position. onBindViewHolder passes a
 * row's text to the listener when the row or its remove icon is tapped.
 */
package com.melvoto.ageofsigmar.army.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.models.RealmString
import com.melvoto.ageofsigmar.warscrolls.models.AdditionalCommandTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup
import com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.SelectableAbilityGroup

class ArmyAllegianceItemAdapter(private val listener: AllegianceItemSelectionListener, @param:LayoutRes private val layoutRes: Int, private val showDelete: Boolean = true) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for header rows; item rows use the default type from super.getItemViewType.
     */
    private val SECTION_HEADER = 1
    private val objects: MutableList<Any> = ArrayList()

    class AllegianceItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.option_name)
        val removeIcon: ImageView = itemView.findViewById(R.id.remove_icon)

        // Used by onCreateViewHolder. When showDelete is false the remove icon is set to GONE, so
        // it takes no space.
        constructor(itemView: View, showDelete: Boolean) : this(itemView) {
            removeIcon.visibility = if (showDelete) View.VISIBLE else View.GONE
        }
    }

    private class HeaderHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        if (viewType == SECTION_HEADER) {
            val title = LayoutInflater.from(parent.context).inflate(R.layout.row_army_picker_header, parent, false) as TextView
            return HeaderHolder(title)
        } else {
            val itemLayout = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return AllegianceItemHolder(itemLayout, showDelete)
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val obj = objects[position]
        if (holder is HeaderHolder) {
            // Headers are stored as Pair(title, "title"), and only the trimmed first element is
            // shown. A header object that is not a Pair leaves the title unchanged.
            val pair = obj as? Pair<String, String>
            pair?.let { holder.title.text = pair.first.trim() }
        } else if (holder is AllegianceItemHolder) {
            // A RealmString row shows its value, and any other object reaching this holder is cast
            // to String.
            val armyOptionItem = if (obj is RealmString) obj.value else obj as String
            holder.name.text = armyOptionItem
            // Both taps pass only the row's text. The listener's default methods wrap it in an
            // AzyrAllegianceItem.
            holder.itemView.setOnClickListener { listener.allegianceItemClicked(armyOptionItem) }
            holder.removeIcon.setOnClickListener { listener.allegianceItemRemoveClicked(armyOptionItem) }
        }
    }

    /**
     * Only String and RealmString rows get the item layout. Every other object, Pair headers
     * included, gets SECTION_HEADER.
     */
    override fun getItemViewType(position: Int): Int {
        return if (objects[position] is String || objects[position] is RealmString) {
            super.getItemViewType(position)
        } else SECTION_HEADER

    }

    override fun getItemCount(): Int {
        return objects.size
    }

    fun update(abilityGroups: List<SelectableAbilityGroup>) {
        // An empty list is ignored, so the current rows stay and nothing is notified. The first
        // group's type picks one builder for the whole list. If the first group is none of the
        // three types, the list is left empty.
        if(abilityGroups.isNotEmpty()) {
            objects.clear()
            when {
                abilityGroups[0] is ArtefactGroup -> updateArtefactGroups(abilityGroups as List<ArtefactGroup>)
                abilityGroups[0] is CommandTraitGroup -> updateCommandTraitGroups(abilityGroups)
                abilityGroups[0] is ExceptionalTraitGroup -> updateExceptionalTraitGroups(abilityGroups as List<ExceptionalTraitGroup>)
            }
            notifyDataSetChanged()
        }
    }

    private fun updateArtefactGroups(groups: List<ArtefactGroup>) {
        for (group in groups) {
            objects.add(Pair(group.groupTitle,"title"))
            objects.addAll(group.artefacts)
        }
    }

    private fun updateCommandTraitGroups(groups: List<SelectableAbilityGroup>) {
        for (group in groups) {
            // AdditionalCommandTraitGroup is checked before CommandTraitGroup, and groups of
            // neither type are skipped.
            if (group is AdditionalCommandTraitGroup) {
                objects.add(Pair(group.groupTitle,"title"))
                objects.addAll(group.commandTraits)
            } else if(group is CommandTraitGroup) {
                objects.add(Pair(group.groupTitle,"title"))
                objects.addAll(group.commandTraits)
            }
        }
    }

    private fun updateExceptionalTraitGroups(groups: List<ExceptionalTraitGroup>) {
        for (group in groups) {
            objects.add(Pair(group.groupTitle,"title"))
            objects.addAll(group.traits)
        }
    }

    /**
     * Shows at most one row; null or blank text clears the list.
     */
    fun update(string: String?) {
        objects.clear()
        if(!string.isNullOrBlank()) objects.add(string)
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows with the given strings and adds no headers; null or empty clears the list.
     */
    fun updateTraits(strings: List<String>?) {
        objects.clear()
        if(strings.isNullOrEmpty().not()) objects.addAll(strings!!)
        notifyDataSetChanged()
    }
}
