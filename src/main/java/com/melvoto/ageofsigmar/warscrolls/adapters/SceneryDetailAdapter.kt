/*
 * Shows the detail page for one scenery warscroll as a list of typed rows in a RecyclerView. The
 * constructor turns the warscroll into a fixed list of (view type, payload) pairs once.
 * RecyclerView then asks for each row's type, inflates the matching layout in onCreateViewHolder,
 * and fills it in onBindViewHolder. The bind step casts the payload back to the type that
 * buildRows stored for that row kind. Each nested holder looks up its views once and only sets
 * text, an image or visibility.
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
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The scenery is read only during construction, so the row list always reflects the object as it
 * was then and is never rebuilt.
 */
class SceneryDetailAdapter(private val scenery: SceneryWarscroll) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Payload of the NAME row, holding the two values the name and image row needs.
     */
    private data class NameImage(val name: String, val imageUrl: String)

    /**
     * The Int value is what RecyclerView receives as the view type, and both onCreateViewHolder
     * and onBindViewHolder match on it, so each constant needs a distinct value.
     */
    enum class ViewType(val value: Int) {
        NAME(0),
        TEXT(1),
        DESCRIPTION(2),
        PAIR(3),
        HEADER(4),
        ABILITY(5),
        TIMESTAMP(6)
    }

    /**
     * Payload kinds by type: NAME holds a NameImage, and TEXT, DESCRIPTION and HEADER hold a
     * String. PAIR holds a Pair, ABILITY holds an Ability and TIMESTAMP holds a Double. The casts
     * in the onBind methods depend on this mapping.
     */
    private var rows: List<Pair<ViewType, Any?>> = listOf()

    init {
        // Rows are built before RecyclerView first calls getItemCount, so no notify call is
        // needed.
        buildRows(scenery)
    }

    /**
     * The position indexes straight into rows, so the row types come out in the same order that
     * buildRows produced.
     */
    override fun getItemViewType(position: Int): Int {
        return rows[position].first.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                ViewType.NAME.value -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_name_image, parent, false)
                    NameImageHolder(view)
                }
                ViewType.TEXT.value -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock, parent, false)
                    InfoHolder(view)
                }
                ViewType.DESCRIPTION.value -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_description, parent, false)
                    DescriptionHolder(view)
                }
                ViewType.PAIR.value -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_pair, parent, false)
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
                else ->
                    // Unknown view type: fall back to a plain text block
                    InfoHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock, parent, false))
            }

    /**
     * The holder cast matches the holder class that onCreateViewHolder made for the same type
     * value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when (type) {
            ViewType.NAME.value -> onBindNameImage(holder as NameImageHolder, position)
            ViewType.TEXT.value -> onBindText(holder as InfoHolder, position)
            ViewType.DESCRIPTION.value -> onBindDescription(holder as DescriptionHolder, position)
            ViewType.PAIR.value -> onBindPair(holder as PairHolder, position)
            ViewType.HEADER.value -> onBindHeader(holder as HeaderHolder, position)
            ViewType.ABILITY.value -> onBindAbility(holder as AbilityHolder, position)
            ViewType.TIMESTAMP.value -> onBindTimestamp(holder as TimestampHolder, position)
        }
    }

    private fun onBindTimestamp(holder: TimestampHolder, position: Int) {
        // The stored value is taken as milliseconds since the epoch, and toLong drops any
        // fractional part.
        val timestamp = rows[position].second as Double
        val date = java.sql.Date(timestamp.toLong()) as Date
        // The pattern gives the full month name and a four-digit year in the device's default
        // locale. A new formatter is created on each bind.
        holder.bindText("Last Updated: ${SimpleDateFormat("MMMM yyyy").format(date)}")
    }

    private fun onBindText(holder: InfoHolder, position: Int) {
        val text = rows[position].second as String
        holder.bindText(text)
    }

    private fun onBindHeader(holder: HeaderHolder, position: Int) {
        val headerText = rows[position].second as String
        holder.bind(headerText)
    }

    private fun onBindPair(holder: PairHolder, position: Int) {
        val pair = rows[position].second as Pair<*, *>
        // Both halves go through toString, so any payload types will display. buildRows puts a
        // String title and a String value here.
        holder.bind(pair.first.toString(), pair.second.toString())
    }

    private fun onBindNameImage(holder: NameImageHolder, position: Int) {
        val names = rows[position].second as NameImage
        holder.bind(names)
    }

    private fun onBindDescription(holder: DescriptionHolder, position: Int) {
        val text = rows[position].second as String
        holder.bind(text)
    }

    private fun onBindAbility(holder: AbilityHolder, position: Int) {
        val ability = rows[position].second as Ability
        holder.bind(ability)
    }

    override fun getItemCount() = rows.size

    /**
     * The row order is: name, optional about text, description, an optional header followed by one
     * row per scenery rule, keywords, then the timestamp. For example, with about present and two
     * rules this builds 8 rows: NAME, TEXT, DESCRIPTION, HEADER, ABILITY, ABILITY, PAIR and
     * TIMESTAMP.
     */
    private fun buildRows(scenery: SceneryWarscroll) {
        val items = ArrayList<Pair<ViewType, Any?>>()

        // Add the warscroll name and image as the first row
        items.add(Pair(SceneryDetailAdapter.ViewType.NAME, NameImage(scenery.name, scenery.imageUrl)))

        // Copied into a local val so the null check smart-casts before the value is added.
        val about = scenery.about
        if (about != null) {
            items.add(Pair(SceneryDetailAdapter.ViewType.TEXT, about))
        }

        items.add(Pair(SceneryDetailAdapter.ViewType.DESCRIPTION, scenery.blurb))

        // The header is added only when at least one rule follows it, so an empty list adds
        // neither.
        if (scenery.sceneryRules.isNotEmpty()) {
            items.add(Pair(SceneryDetailAdapter.ViewType.HEADER, "SCENERY RULES"))
            items.addAll(scenery.sceneryRules.map { Pair(SceneryDetailAdapter.ViewType.ABILITY, it) })
        }

        // joinToString with no arguments separates entries with ", ", so the keywords A and B show
        // as "A, B", and an empty list shows an empty string.
        items.add(Pair(SceneryDetailAdapter.ViewType.PAIR, "KEYWORDS" to scenery.keywords.joinToString()))
        items.add(Pair(SceneryDetailAdapter.ViewType.TIMESTAMP, scenery.lastUpdated))

        this.rows = items
    }

    private class NameImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(R.id.name)

        val image: SimpleDraweeView = itemView.findViewById(R.id.image)

        fun bind(nameImage: NameImage) {
            name.text = nameImage.name

            // The string is handed to the Fresco view, which loads and displays the image itself.
            image.setImageURI(nameImage.imageUrl)
        }
    }

    private class DescriptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val descriptionTitle = itemView.findViewById<TextView>(R.id.description_title)

        val description = itemView.findViewById<TextView>(R.id.description)

        fun bind(text: String) {
            // The title is set in code on every bind rather than coming from the payload.
            descriptionTitle.text = "DESCRIPTION"
            description.text = text
        }
    }

    private class TimestampHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timestamp = itemView.findViewById<TextView>(R.id.timestamp)

        fun bindText(value: String) {
            timestamp.text = value
        }
    }

    class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text = itemView.findViewById<TextView>(R.id.textblock)

        fun bindText(value: String) {
            text.text = value
        }
    }

    private class PairHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.title)

        val text = itemView.findViewById<TextView>(R.id.value)

        fun bind(title: String, value: String) {
            this.title.text = title
            text.text = value
        }
    }

    private class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.warscroll_header)

        fun bind(text: String) {
            title.text = text
        }
    }

    private class AbilityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)

        val lore: TextView = itemView.findViewById(R.id.lore)

        val blurb: TextView = itemView.findViewById(R.id.blurb)

        fun bind(ability: Ability) {
            title.text = ability.name
            lore.text = ability.lore ?: ""
            // Null lore becomes an empty string above, and any empty lore hides the view with GONE
            // so it takes up no space. The visibility is set again on every bind, so a recycled
            // holder does not keep a stale state.
            lore.visibility = if (lore.text.isEmpty()) View.GONE else View.VISIBLE
            blurb.text = ability.blurb
        }
    }
}
