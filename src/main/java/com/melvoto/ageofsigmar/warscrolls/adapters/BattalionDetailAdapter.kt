/*
 * Turns one battalion warscroll into a flat, ordered list of typed rows and shows them in a
 * RecyclerView. buildRows runs once from init and fills rows with pairs of a ViewType and a
 * payload, in this order: name with alliance colour, allegiance header, about text, organisation
 * lines, abilities, command abilities, magic, and a closing last-updated row. getItemViewType
 * exposes each row's enum value, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder and payload back to the types that view type implies. Because
 * rows is assigned only by buildRows, the adapter shows a fixed snapshot of the battalion it was
 * given.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.utils.ImageHelper
import com.melvoto.ageofsigmar.warscrolls.models.Ability
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.Rule
import java.text.SimpleDateFormat

/**
 * The battalion is read only by buildRows during construction and is not kept as a field.
 */
class BattalionDetailAdapter(battalion: BattalionWarscroll) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The int values are what RecyclerView receives as view types, so they must stay distinct;
     * both onCreateViewHolder and onBindViewHolder branch on them.
     */
    enum class ViewType(val value: Int) {
        NAME(0),
        TEXT(1),
        PLAINTEXT(2),
        PAIR(3),
        HEADER(4),
        ABILITY(5),
        TIMESTAMP(6),
        PAIRNOTES(7),
        ENGINECOVENTEXT(8),
        ENGINECOVENPAIR(9)
    }

    /**
     * One organisation line: the unit count range shown as the title, the joined keywords shown as
     * the value, and notes that decide whether a notes layout is used.
     */
    private data class BattalionOrg(
        val keywordRange: String,
        val compoundKeywords: String,
        val notes: String? = null
    )

    /**
     * A fixed table rendered only for one battalion name in buildRows; mapOf keeps insertion
     * order, so the covens and their units appear exactly in the order written here.
     */
    private val engineCovens = mapOf(
        "Arkhspark Voltik" to listOf(
            BattalionOrg("1", "Warlock Engineer, Warlock Bombardier"),
            BattalionOrg("1-3", "Warp Lightning Cannons")
        ),
        "Gautfyre Skorch" to listOf(
            BattalionOrg("1", "Warlock Engineer, Warlock Bombardier"),
            BattalionOrg("1-4", "Stormfiends"),
            BattalionOrg("1-5", "Warpfire Throwers"),
            BattalionOrg("1-5", "Warp-grinders")
        ),
        "Gascloud Chokelung" to listOf(
            BattalionOrg("1", "Warlock Engineer, Warlock Bombardier"),
            BattalionOrg("1-3", "Stormfiends"),
            BattalionOrg("2-5", "Skryre Acolytes")
        ),
        "Rattlegauge Warplock" to listOf(
            BattalionOrg("1", "Warlock Engineer, Warlock Bombardier"),
            BattalionOrg("1-3", "Stormfiends"),
            BattalionOrg("1-3", "Warplock Jezzails"),
            BattalionOrg("1-5", "Ratling Guns")
        ),
        "Whyrlblade Threshik" to listOf(
            BattalionOrg("1", "Warlock Engineer, Warlock Bombardier"),
            BattalionOrg("1-3", "Stormfiends"),
            BattalionOrg("1-3", "Doomwheels"),
            BattalionOrg("1-5", "Doom-flayers")
        )
    )

    /**
     * The payload type depends on the ViewType: NameColor for NAME; String for TEXT, PLAINTEXT,
     * HEADER and ENGINECOVENTEXT; BattalionOrg for the three pair types; Ability or Rule for
     * ABILITY; Double for TIMESTAMP.
     */
    private var rows: List<Pair<ViewType, Any?>> = emptyList()

    init {
        buildRows(battalion)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the row's enum value, which is the int the holder-creation and bind switches
        // compare against.
        return rows[position].first.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.NAME.value -> {
                // Each branch passes attachToRoot false, leaving RecyclerView to attach the row
                // view itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_name_image, parent, false)
                NameImageHolder(view)
            }
            ViewType.TEXT.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock, parent, false)
                InfoHolder(view)
            }
            ViewType.PLAINTEXT.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock_basic, parent, false)
                InfoHolder(view)
            }
            ViewType.PAIR.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_pair_organisation, parent, false)
                PairHolder(view)
            }
            ViewType.HEADER.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_detail_header, parent, false)
                HeaderHolder(view)
            }
            ViewType.ABILITY.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_ability, parent, false)
                AbilityHolder(view)
            }
            ViewType.TIMESTAMP.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_timestamp, parent, false)
                TimestampHolder(view)
            }
            ViewType.PAIRNOTES.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_pair_organisation_with_notes, parent, false)
                PairNotesHolder(view)
            }
            ViewType.ENGINECOVENTEXT.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock_enginecoven, parent, false)
                EngineCovenTextHolder(view)
            }
            ViewType.ENGINECOVENPAIR.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_pair_enginecoven, parent, false)
                EngineCovenPairHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock, parent, false)
                InfoHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast depends on onCreateViewHolder having built that holder class for the same view
        // type; changing a layout's holder in one place and not the other fails with a
        // ClassCastException here.
        when (getItemViewType(position)) {
            ViewType.NAME.value -> onBindNameImage(holder as NameImageHolder, position)
            ViewType.TEXT.value, ViewType.PLAINTEXT.value -> onBindText(holder as InfoHolder, position)
            ViewType.PAIR.value -> onBindPair(holder as PairHolder, position)
            ViewType.HEADER.value -> onBindHeader(holder as HeaderHolder, position)
            ViewType.ABILITY.value -> onBindAbility(holder as AbilityHolder, position)
            ViewType.TIMESTAMP.value -> onBindTimestamp(holder as TimestampHolder, position)
            ViewType.PAIRNOTES.value -> onBindPairNotes(holder as PairNotesHolder, position)
            ViewType.ENGINECOVENTEXT.value -> onBindEngineCovenText(holder as EngineCovenTextHolder, position)
            ViewType.ENGINECOVENPAIR.value -> onBindEngineCovenPair(holder as EngineCovenPairHolder, position)
        }
    }

    private fun onBindTimestamp(holder: TimestampHolder, position: Int) {
        // The Double is truncated to a long and read as milliseconds since the epoch, then shown
        // as full month name and year only.
        val lastUpdated = rows[position].second as Double
        val formatter = SimpleDateFormat("MMMM yyyy")
        holder.bindText("Last Updated: " + formatter.format(java.sql.Date(lastUpdated.toLong())))
    }

    private fun onBindText(holder: InfoHolder, position: Int) {
        val text = rows[position].second as String
        holder.bindText(text)
    }

    private fun onBindHeader(holder: HeaderHolder, position: Int) {
        val text = rows[position].second as String
        holder.bind(text)
    }

    private fun onBindPair(holder: PairHolder, position: Int) {
        val battalionOrg = rows[position].second as BattalionOrg
        holder.bind(battalionOrg)
    }

    private fun onBindNameImage(holder: NameImageHolder, position: Int) {
        val nameColor = rows[position].second as NameColor
        holder.bind(nameColor)
    }

    private fun onBindAbility(holder: AbilityHolder, position: Int) {
        // Ability and command and magic lists all land in ABILITY rows, so the payload is checked
        // at runtime and routed to the matching bind overload.
        val ability = rows[position].second
        if (ability is Ability) {
            holder.bind(ability)
        } else if (ability is Rule) {
            holder.bind(ability)
        }
    }

    private fun onBindPairNotes(holder: PairNotesHolder, position: Int) {
        val battalionOrg = rows[position].second as BattalionOrg
        holder.bind(battalionOrg)
    }

    private fun onBindEngineCovenText(holder: EngineCovenTextHolder, position: Int) {
        holder.bindText(rows[position].second as String)
    }

    private fun onBindEngineCovenPair(holder: EngineCovenPairHolder, position: Int) {
        holder.bind(rows[position].second as BattalionOrg)
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    private fun buildRows(battalion: BattalionWarscroll) {
        val newRows = ArrayList<Pair<ViewType, Any?>>()

        // Matches the battalion's grandAlliance string against the enum constant names ignoring
        // case; if nothing matches, the name row is tinted with the black colour resource instead.
        val grandAlliance = Alliance.values().firstOrNull { it.name.equals(battalion.grandAlliance, ignoreCase = true) }
        val nameColor = NameColor(battalion.name, grandAlliance?.color ?: R.color.black)
        newRows.add(Pair(ViewType.NAME, nameColor))

        battalion.allegiance.first()?.let {
            newRows.add(Pair(ViewType.HEADER, it))
        }

        battalion.about?.let {
            newRows.add(Pair(ViewType.TEXT, it))
        }

        // When organisation is empty, the whole section, including its header, intro sentences,
        // coven table and footnote, is left out.
        if (battalion.organisation.isNotEmpty()) {
            newRows.add(Pair(ViewType.HEADER, "ORGANISATION"))
            val requiredUnits = battalion.organisation.filter { it.required }
            val optionalUnits = battalion.organisation.filterNot { it.required }
            // Chooses the wording: for example two required units and one optional one give "must
            // consist of" here and a later "may also consist of" line, while all-required or
            // all-optional lists give only "consists of".
            val mixed = requiredUnits.isNotEmpty() && optionalUnits.isNotEmpty()

            newRows.add(
                Pair(
                    ViewType.PLAINTEXT,
                    if (mixed) {
                        "A ${battalion.name} must consist of the following."
                    } else {
                        "A ${battalion.name} consists of the following."
                    }
                )
            )

            // filter keeps the source order, so required units appear in the order the
            // organisation lists them.
            requiredUnits.forEach { unit ->
                val viewType = if (unit.notes.isNullOrBlank()) ViewType.PAIR else ViewType.PAIRNOTES
                newRows.add(
                    Pair(
                        viewType,
                        BattalionOrg(
                            keywordRange = unit.keywordRange,
                            compoundKeywords = unit.compoundKeywords.joinToString(", ") { keywords ->
                                keywords.keywords.joinToString(" ")
                            },
                            notes = unit.notes
                        )
                    )
                )
            }

            // The Warpcog Convocation lists its engine covens after the required units
            if (battalion.name.equals("warpcog convocation", ignoreCase = true)) {
                // The name check ignores case; the coven rows sit between the required units and
                // the optional-units sentence, each title row followed by its unit rows, which
                // carry no notes.
                engineCovens.forEach { (title, units) ->
                    newRows.add(Pair(ViewType.ENGINECOVENTEXT, title))
                    units.forEach { unit ->
                        newRows.add(Pair(ViewType.ENGINECOVENPAIR, unit))
                    }
                }
            }

            // The second sentence is added only when both required and optional units exist,
            // matching the "must consist" wording chosen above.
            if (mixed) {
                newRows.add(Pair(ViewType.PLAINTEXT, "A ${battalion.name} may also consist of the following."))
            }

            optionalUnits.forEach { unit ->
                val viewType = if (unit.notes.isNullOrBlank()) ViewType.PAIR else ViewType.PAIRNOTES
                newRows.add(
                    Pair(
                        viewType,
                        BattalionOrg(
                            keywordRange = unit.keywordRange,
                            compoundKeywords = unit.compoundKeywords.joinToString(", ") { keywords ->
                                keywords.keywords.joinToString(" ")
                            },
                            notes = unit.notes
                        )
                    )
                )
            }

            // The footnote is the last row of the organisation section and is only reached when
            // organisation is non-empty.
            battalion.organisationFootnote?.let {
                newRows.add(Pair(ViewType.PLAINTEXT, it))
            }
        }

        if (battalion.abilities.isNotEmpty()) {
            newRows.add(Pair(ViewType.HEADER, "ABILITIES"))
            newRows.addAll(battalion.abilities.map { Pair(ViewType.ABILITY, it) })
        }

        if (battalion.commandAbilities.isNotEmpty()) {
            newRows.add(Pair(ViewType.HEADER, "COMMAND ABILITIES"))
            newRows.addAll(battalion.commandAbilities.map { Pair(ViewType.ABILITY, it) })
        }

        // The magic header appears if there are magic abilities or a non-blank blurb; a blurb of
        // only spaces with no abilities adds nothing.
        if (battalion.magicAbilities.isNotEmpty() || !battalion.magicBlurb.isNullOrBlank()) {
            newRows.add(Pair(ViewType.HEADER, "MAGIC"))
            if (!battalion.magicBlurb.isNullOrBlank()) {
                // The isNullOrBlank check just above guarantees magicBlurb is non-null for the !!
                // here.
                newRows.add(Pair(ViewType.TEXT, battalion.magicBlurb!!))
            }
            newRows.addAll(battalion.magicAbilities.map { Pair(ViewType.ABILITY, it) })
        }

        // Added unconditionally, so the timestamp is always the final row.
        newRows.add(Pair(ViewType.TIMESTAMP, battalion.lastUpdated))
        // rows is replaced only after the whole list is built.
        rows = newRows
    }

    private data class NameColor(val name: String, val colorRes: Int)

    /**
     * Shared by TEXT, PLAINTEXT and the fallback branch; all three layouts must contain a view
     * with the textblock id.
     */
    private class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.textblock)
        fun bindText(value: String) {
            text.text = value
        }
    }

    private class TimestampHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timestamp: TextView = itemView.findViewById(R.id.timestamp)
        fun bindText(value: String) {
            timestamp.text = value
        }
    }

    private class NameImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val image: SimpleDraweeView = itemView.findViewById(R.id.image)
        fun bind(nameColor: NameColor) {
            name.text = nameColor.name
            // Passes the battalion drawable and the alliance colour resource chosen in buildRows
            // to ImageHelper.
            ImageHelper.setImageResourceTinted(image, R.drawable.battalion, nameColor.colorRes)
        }
    }

    private class AbilityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val lore: TextView = itemView.findViewById(R.id.lore)
        val blurb: TextView = itemView.findViewById(R.id.blurb)

        fun bind(ability: Ability) {
            title.text = ability.name
            lore.text = ability.lore ?: ""
            // A null lore becomes an empty string and the view is hidden, so an ability without
            // lore leaves no blank gap.
            lore.visibility = if (lore.text.isEmpty()) View.GONE else View.VISIBLE
            blurb.text = ability.blurb
        }

        fun bind(rule: Rule) {
            title.text = rule.name
            // Holders are reused, so the lore view is cleared and hidden explicitly; otherwise a
            // Rule could show lore left from an Ability bound earlier.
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

        fun bind(battalionOrg: BattalionOrg) {
            title.text = battalionOrg.keywordRange
            text.text = battalionOrg.compoundKeywords
        }
    }

    private class PairNotesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val text: TextView = itemView.findViewById(R.id.value)
        val notes: TextView = itemView.findViewById(R.id.notes)

        fun bind(battalionOrg: BattalionOrg) {
            title.text = battalionOrg.keywordRange
            text.text = battalionOrg.compoundKeywords
            // Only reached for rows whose notes were non-blank when buildRows chose PAIRNOTES.
            notes.text = battalionOrg.notes
        }
    }

    /**
     * Uses the same textblock id as InfoHolder but is inflated from the coven-specific layout.
     */
    private class EngineCovenTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.textblock)
        fun bindText(value: String) {
            text.text = value
        }
    }

    private class EngineCovenPairHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val text: TextView = itemView.findViewById(R.id.value)

        /**
         * Binds like PairHolder; coven entries never carry notes, so no notes view is read.
         */
        fun bind(battalionOrg: BattalionOrg) {
            title.text = battalionOrg.keywordRange
            text.text = battalionOrg.compoundKeywords
        }
    }
}
