/*
 * Turns one EndlessSpell into a flat list of typed rows and shows them in a RecyclerView. The list
 * is built once, in init, so the adapter shows the spell as it was at construction. Each row pairs
 * a ViewType with a payload. getItemViewType hands the type's number to RecyclerView,
 * onCreateViewHolder inflates a layout and holder for that number, and onBindViewHolder casts the
 * holder and the payload back before binding. A payload must therefore match its type: a NameImage
 * for NAME, a String for TEXT, PLAINTEXT and HEADER, an Ability or Rule for ABILITY, a Pair for
 * PAIR and a Double for TIMESTAMP.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.warscrolls.models.Ability
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.ageofsigmar.warscrolls.models.Rule

import java.text.SimpleDateFormat

class SpellDetailAdapter(private val spell: EndlessSpell) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; a RecyclerView position is an index into this list, which only
     * buildRows replaces.
     */
    private var rows: List<Pair<ViewType, Any?>> = emptyList()

    /**
     * The value numbers are what RecyclerView sees as view types, so each must be distinct;
     * buildRows only emits NAME, TEXT, PLAINTEXT, HEADER, ABILITY, PAIR and TIMESTAMP.
     */
    enum class ViewType(val value: Int) {
        NAME(value = 0),
        TEXT(1),
        PLAINTEXT(2),
        CHARACTERISTICS(3),
        WEAPON(4),
        PAIR(5),
        HEADER(6),
        ABILITY(7),
        TIMESTAMP(8)
    }

    init {
        buildRows(spell)
    }

    override fun getItemViewType(position: Int): Int {
        val (viewType, _) = rows[position]
        return viewType.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder

        when(viewType) {
            ViewType.NAME.value -> {
                val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_name_image, parent, false)
                viewHolder = NameImageHolder(viewItem)
            }
            ViewType.TEXT.value -> {
                val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock, parent, false)
                viewHolder = InfoHolder(viewItem)
            }
            // TEXT and PLAINTEXT share InfoHolder, so both layouts need a view with id textblock.
            ViewType.PLAINTEXT.value -> {
                val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock_basic, parent, false)
                viewHolder = InfoHolder(viewItem)
            }
            ViewType.PAIR.value -> {
                val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_pair, parent, false)
                viewHolder = PairHolder(viewItem)
            }
            ViewType.HEADER.value -> {
                val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_detail_header, parent, false)
                viewHolder = HeaderHolder(viewItem)
            }
            ViewType.ABILITY.value -> {
                val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_ability, parent, false)
                viewHolder = AbilityHolder(viewItem)
            }
            ViewType.TIMESTAMP.value -> {
                val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_timestamp, parent, false)
                viewHolder = TimestampHolder(viewItem)
            }
            else -> {
                val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock, parent, false)
                viewHolder = InfoHolder(viewItem)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each branch casts to the holder class that onCreateViewHolder made for the same number;
        // other numbers are left unbound.
        when(getItemViewType(position)) {
            ViewType.NAME.value -> onBindNameImage(holder as NameImageHolder, position)
            ViewType.TEXT.value, ViewType.PLAINTEXT.value -> onBindText(holder as InfoHolder, position)
            ViewType.PAIR.value -> onBindPair(holder as PairHolder, position)
            ViewType.HEADER.value -> onBindHeader(holder as HeaderHolder, position)
            ViewType.ABILITY.value -> onBindAbility(holder as AbilityHolder, position)
            ViewType.TIMESTAMP.value -> onBindTimestamp(holder as TimestampHolder, position)
        }

    }

    private fun onBindTimestamp(holder: TimestampHolder, position: Int) {
        val (_, itemRow) = rows[position]
        val timestamp = itemRow as Double
        // The Double is taken as milliseconds since the epoch, truncated to Long, and formatted as
        // full month name and year in the default zone and locale; 0.0 gives January 1970 at UTC
        // or east of it, December 1969 west of it.
        val dateFormatted = SimpleDateFormat("MMMM yyyy").format(java.sql.Date(timestamp.toLong()))
        holder.bindText("Last Updated: $dateFormatted")
    }

    private fun onBindText(holder: InfoHolder, position: Int) {
        val (_, itemRow) = rows[position]
        val text = itemRow as String
        holder.bindText(text)
    }

    private fun onBindHeader(holder: HeaderHolder, position: Int) {
        val (_, itemRow) = rows[position]
        val title = itemRow as String
        holder.bind(title)
    }

    private fun onBindPair(holder: PairHolder, position: Int) {
        val (_, itemRow) = rows[position]
        // The star projection accepts any Pair; toString turns each side into text, so a null side
        // is shown as the word null.
        val (title, text) = itemRow as Pair<*, *>
        holder.bind(title.toString(), text.toString())
    }

    private fun onBindNameImage(holder: NameImageHolder, position: Int) {
        val (_, itemRow) = rows[position]
        holder.bind(itemRow as NameImage)
    }

    private fun onBindAbility(holder: AbilityHolder, position: Int) {
        val (_, itemRow) = rows[position]
        // Only Ability and Rule payloads are bound; any other payload leaves the holder unchanged.
        if (itemRow is Ability) {
            holder.bind(itemRow)
        } else if (itemRow is Rule) {
            holder.bind(itemRow)
        }
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    private fun buildRows(spell: EndlessSpell) {
        val tempRows = mutableListOf<Pair<ViewType, Any?>>()
        tempRows += ViewType.NAME to NameImage(spell.name, spell.imageUrl)

        // about text on own row
        spell.about?.let { about ->
            tempRows += ViewType.TEXT to about
        }

        // The DESCRIPTION header and blurb are always added, even when about is null.
        tempRows += ViewType.HEADER to "DESCRIPTION"
        tempRows += ViewType.PLAINTEXT to spell.blurb

        if (!spell.magicAbilities.isNullOrEmpty()) {
            // The category is matched by key against the enum entries; the EndlessSpell entry gets
            // the fixed MAGIC header, and any other entry gets its title upper-cased in the
            // default locale.
            val spellCategory = EndlessSpellCategory.values().firstOrNull { it.key == spell.category }
            tempRows += ViewType.HEADER to if (spellCategory == EndlessSpellCategory.EndlessSpell) "MAGIC" else spellCategory!!.title.toUpperCase()
            spell.magicAbilities.forEach { spellAbility ->
                tempRows += ViewType.ABILITY to spellAbility
            }
        }

        // special rules
        if (!spell.specialRules.isNullOrEmpty()) {
            // Like the magic section, each later section adds its header only when its list has at
            // least one entry, so no empty header is shown.
            tempRows += ViewType.HEADER to "SPECIAL RULES"
            spell.specialRules.forEach { rule ->
                tempRows += ViewType.ABILITY to rule
            }
        }

        // abilities
        if (!spell.abilities.isNullOrEmpty()) {
            tempRows += ViewType.HEADER to "ABILITIES"
            spell.abilities.forEach { ability ->
                tempRows += ViewType.ABILITY to ability
            }
        }

        // command abilities
        if (!spell.commandAbilities.isNullOrEmpty()) {
            tempRows += ViewType.HEADER to "COMMAND ABILITIES"
            spell.commandAbilities.forEach { ability ->
                tempRows += ViewType.ABILITY to ability
            }
        }

        // keywords
        tempRows += ViewType.PAIR to ("KEYWORDS" to spell.keywords.joinToString())

        // last updated on own row
        tempRows += ViewType.TIMESTAMP to spell.lastUpdated

        // Rows are collected in a temporary list and assigned in one step; since buildRows runs
        // only from init, before RecyclerView can read the adapter, no change notification is
        // needed.
        rows = tempRows
    }

    /**
     * Binds the title row; the image is loaded by Fresco's SimpleDraweeView from imageUrl.
     */
    private class NameImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val image: SimpleDraweeView = itemView.findViewById(R.id.image)

        fun bind(nameImage: NameImage) {
            name.text = nameImage.name
            image.setImageURI(nameImage.imageUrl)
        }
    }

    /**
     * Payload of the NAME row, keeping the name and image URL together in one row.
     */
    private data class NameImage(val name: String, val imageUrl: String)

    class InfoHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.textblock)

        fun bindText(value: String) {
            text.text = value
        }
    }

    private class TimestampHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timestamp: TextView = itemView.findViewById(R.id.timestamp)

        fun bindText(value: String) {
            timestamp.text = value
        }
    }

    private class AbilityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val lore: TextView = itemView.findViewById(R.id.lore)
        val blurb: TextView = itemView.findViewById(R.id.blurb)

        fun bind(ability: Ability) {
            title.text = ability.name
            lore.text = ability.lore ?: ""
            // Holders are recycled, so visibility is set on every bind; a null or empty lore hides
            // the lore line.
            lore.visibility = if (lore.text.isEmpty()) View.GONE else View.VISIBLE
            blurb.text = ability.blurb
        }

        fun bind(rule: Rule) {
            title.text = rule.name
            // A Rule has no lore here, so the field is cleared and hidden to drop text left from a
            // previously bound ability.
            lore.text = ""
            lore.visibility = View.GONE
            blurb.text = rule.blurb
        }
    }

    private class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.warscroll_header)

        fun bind(text: String) {
            title.text = text
        }
    }

    private class PairHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val text: TextView = itemView.findViewById(R.id.value)

        fun bind(title: String, value: String) {
            this.title.text = title
            this.text.text = value
        }
    }
}
