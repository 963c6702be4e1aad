/*
 * Flattens one UnitWarscroll into an ordered list of typed rows and shows them in a RecyclerView,
 * with one holder class per row kind. buildRows runs once from init and fills the rows list with
 * pairs of a ViewType and its payload. getItemViewType reports the enum's int. onCreateViewHolder
 * inflates the layout for that int, and onBindViewHolder casts both the holder and the payload
 * back to the types buildRows stored for that kind. The list is only assigned in buildRows, so the
 * adapter keeps showing the unit as it was at construction. Per-column table data is pivoted into
 * per-row DamageTableRow entries.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.WarMachine
import com.melvoto.ageofsigmar.warscrolls.models.Ability
import com.melvoto.ageofsigmar.warscrolls.models.Rule
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon
import com.melvoto.ageofsigmar.warscrolls.models.getInchValue
import com.melvoto.ageofsigmar.warscrolls.models.getPlusValue
import com.melvoto.ageofsigmar.warscrolls.models.getRendValue
import com.melvoto.ageofsigmar.warscrolls.models.getWarscrollValue
import java.text.SimpleDateFormat

class RealmWarscrollInfoAdapter(private val unit: UnitWarscroll) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each payload must match the cast in its bind method: String for TEXT and HEADER, Pair for
     * PAIR, NameImage, UnitWeapon, DamageTableRow, Characteristics, Ability or Rule for ABILITY,
     * and Double for TIMESTAMP. A mismatch throws a ClassCastException only when that row is
     * bound, not when it is added.
     */
    private var rows: List<Pair<ViewType, Any?>> = listOf()

    init {
        // Built during construction, so getItemCount already has the full size before the
        // RecyclerView's first layout pass.
        buildRows(unit)
    }

    /**
     * RecyclerView pools recycled holders by this int, so each enum value must stay distinct or
     * holders of different classes would be handed to the wrong bind method.
     */
    override fun getItemViewType(position: Int): Int = rows[position].first.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch falls back to the text-block holder. getItemViewType only returns
        // ViewType values, so that branch is only reached for an enum value that has no layout
        // listed here.
        val viewHolder =
            when (viewType) {
                ViewType.NAME.value -> NameImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_name_image, parent, false))
                ViewType.TEXT.value -> InfoHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock, parent, false))
                ViewType.CHARACTERISTICS.value -> CharacteristicsHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_characteristics, parent, false))
                ViewType.PAIR.value -> PairHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_pair, parent, false))
                ViewType.WEAPON.value -> WeaponHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_weapon, parent, false))
                ViewType.DAMAGE_TABLE.value -> DamageTableRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_damage_table, parent, false))
                ViewType.HEADER.value -> HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_detail_header, parent, false))
                ViewType.ABILITY.value -> AbilityHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_ability, parent, false))
                ViewType.TIMESTAMP.value -> TimestampHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_timestamp, parent, false))
                else -> InfoHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll_textblock, parent, false))
            }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each case casts the holder to the class that onCreateViewHolder built for the same int.
        // The two when blocks must stay in step, or the cast fails.
        when (getItemViewType(position)) {
            ViewType.NAME.value -> onBindNameImage(holder as NameImageHolder, position)
            ViewType.TEXT.value -> onBindText(holder as InfoHolder, position)
            ViewType.PAIR.value -> onBindPair(holder as PairHolder, position)
            ViewType.WEAPON.value -> onBindWeapon(holder as WeaponHolder, position)
            ViewType.DAMAGE_TABLE.value -> onBindDamageTableRow(holder as DamageTableRowHolder, position)
            ViewType.CHARACTERISTICS.value -> onBindChar(holder as CharacteristicsHolder, position)
            ViewType.HEADER.value -> onBindHeader(holder as HeaderHolder, position)
            ViewType.ABILITY.value -> onBindAbility(holder as AbilityHolder, position)
            ViewType.TIMESTAMP.value -> onBindTimestamp(holder as TimestampHolder, position)
        }
    }

    private fun onBindTimestamp(holder: TimestampHolder, position: Int) {
        // The cast needs a non-null Double. It is truncated by toLong and treated as milliseconds
        // since the epoch by java.sql.Date. The pattern gives the full month name and four-digit
        // year in the default locale.
        val timestamp = rows[position].second as Double
        holder.bindText("Last Updated: " + SimpleDateFormat("MMMM yyyy").format(java.sql.Date(timestamp.toLong())))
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
        // Generic types are erased at runtime, so a star projection is used and each side goes
        // through toString. buildRows only stores String pairs here; a null side would render as
        // the text "null".
        val pair = rows[position].second as Pair<*,*>
        holder.bind(pair.first.toString(), pair.second.toString())
    }

    private fun onBindNameImage(holder: NameImageHolder, position: Int) {
        val name = rows[position].second as NameImage
        holder.bind(name)
    }

    private fun onBindWeapon(holder: WeaponHolder, position: Int) {
        val weapon = rows[position].second as UnitWeapon
        holder.bind(weapon)
    }

    private fun onBindDamageTableRow(holder: DamageTableRowHolder, position: Int) {
        val damageRow = rows[position].second as DamageTableRow
        holder.bind(damageRow)
    }

    private fun onBindChar(holder: CharacteristicsHolder, position: Int) {
        val char = rows[position].second as Characteristics
        holder.bind(char)
    }

    private fun onBindAbility(holder: AbilityHolder, position: Int) {
        // ABILITY rows carry either an Ability or a Rule. Any other payload matches neither
        // branch, and the recycled holder keeps its previous content.
        when (val data = rows[position].second) {
            is Ability -> holder.bind(data)
            is Rule -> holder.bind(data)
        }
    }

    override fun getItemCount() = rows.size

    private class NameImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val image: SimpleDraweeView = itemView.findViewById(R.id.image)

        fun bind(nameImage: NameImage) {
            name.text = nameImage.name

            // Fresco's SimpleDraweeView loads the image from the URL asynchronously, so binding
            // returns before the image appears.
            image.setImageURI(nameImage.imageUrl)
        }
    }

    private class CharacteristicsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val move: TextView = itemView.findViewById(R.id.move)
        val save: TextView = itemView.findViewById(R.id.save)
        val bravery: TextView = itemView.findViewById(R.id.bravery)
        val wounds: TextView = itemView.findViewById(R.id.wounds)
        val blurb: TextView = itemView.findViewById(R.id.blurb)
        val descriptionTitle: TextView = itemView.findViewById(R.id.description_title)

        fun bind(characteristics: Characteristics) {
            move.text = getInchValue(characteristics.move)
            save.text = getPlusValue(characteristics.save)
            bravery.text = getWarscrollValue(characteristics.bravery)
            wounds.text = getWarscrollValue(characteristics.wounds)
            blurb.text = characteristics.blurb
            // The title is hidden only for an exactly empty blurb. War machine rows always pass
            // "", so they never show it, while a whitespace-only blurb still shows the title.
            descriptionTitle.visibility = if (characteristics.blurb == "") View.GONE else View.VISIBLE
        }
    }

    private class WeaponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.weapon_name)
        val range: TextView = itemView.findViewById(R.id.range)
        val attacks: TextView = itemView.findViewById(R.id.attacks)
        val toHit: TextView = itemView.findViewById(R.id.to_hit)
        val toWound: TextView = itemView.findViewById(R.id.to_wound)
        val rend: TextView = itemView.findViewById(R.id.rend)
        val damage: TextView = itemView.findViewById(R.id.damage)

        fun bind(weapon: UnitWeapon) {
            // The weapon's missile flag picks the suffix, so one layout serves both ranged and
            // melee profiles.
            name.text = "${weapon.name} - ${if (weapon.missile) "MISSILE" else "MELEE"}"
            range.text = getInchValue(weapon.range)
            attacks.text = getWarscrollValue(weapon.attacks)
            toHit.text = getPlusValue(weapon.hit)
            toWound.text = getPlusValue(weapon.wound)
            rend.text = getRendValue(weapon.rend)
            damage.text = getWarscrollValue(weapon.damage)
        }
    }

    private class DamageTableRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Six fixed columns cap the table width. Values past index 5 in a DamageTableRow are never
         * shown, which means a table with more than five named columns plus the key column is
         * truncated.
         */
        val columns: ArrayList<TextView> = arrayListOf(
            itemView.findViewById(R.id.column_1),
            itemView.findViewById(R.id.column_2),
            itemView.findViewById(R.id.column_3),
            itemView.findViewById(R.id.column_4),
            itemView.findViewById(R.id.column_5),
            itemView.findViewById(R.id.column_6)
        )

        fun bind(row: DamageTableRow) {
            columns.forEachIndexed { index, textView ->
                val value = row.values.getOrNull(index)
                textView.text = value ?: ""
                textView.visibility = if (value != null) View.VISIBLE else View.GONE
                textView.setBackgroundColor(ContextCompat.getColor(itemView.context,
                    if (row.isHeader) R.color.light_gold else R.color.white))
                textView.setTextColor(ContextCompat.getColor(itemView.context,
                    if (row.isHeader) R.color.white else R.color.black))
            }
        }
    }

    private class AbilityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val lore: TextView = itemView.findViewById(R.id.lore)
        val blurb: TextView = itemView.findViewById(R.id.blurb)

        fun bind(ability: Ability) {
            title.text = ability.name
            lore.text = ability.lore ?: ""
            // Checking the assigned text covers both a null lore, via the elvis operator, and an
            // empty one.
            lore.visibility = if (lore.text.isEmpty()) View.GONE else View.VISIBLE
            blurb.text = ability.blurb
        }

        fun bind(rule: Rule) {
            title.text = rule.name
            // Lore is cleared and hidden explicitly because this recycled holder may have last
            // shown an Ability whose lore was visible.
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

    class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.textblock)
        fun bindText(value: String) {
            this.text.text = value
        }
    }

    /**
     * Produces the war machine's own section, which buildRows appends after the unit's damage
     * table. Characteristics get an empty blurb, so no description title appears.
     */
    private fun buildWarMachineRows(machine: WarMachine): List<Pair<ViewType, Any?>> {
        val rows = mutableListOf<Pair<ViewType, Any?>>()
        rows.add(Pair(ViewType.HEADER, "WAR MACHINE"))
        rows.add(Pair(ViewType.CHARACTERISTICS, Characteristics(machine.move, machine.save, machine.bravery, machine.wounds, "")))

        if (machine.weapons.isNotEmpty()) {
            rows.add(Pair(ViewType.HEADER, "WEAPONS"))
            rows.addAll(machine.weapons.map { Pair(ViewType.WEAPON, it) })
        }

        if (machine.crewTable.isNotEmpty()) {
            // crewTable entries act as columns, and only the first entry's wounds keys set the row
            // order and count. The header row is "Crew Within 1”" followed by each entry's name.
            // Each body row is the key followed by every entry's value for that key. For example,
            // entries A and B with keys "1" and "2" give [Crew Within 1”, A, B], then [1, A@1,
            // B@1] and [2, A@2, B@2].
            val rowHeaders = machine.crewTable.firstOrNull()?.values?.map { it.wounds } ?: emptyList()
            rows.add(Pair(ViewType.HEADER, "CREW TABLE"))
            rows.add(Pair(ViewType.DAMAGE_TABLE, DamageTableRow((arrayOf("Crew Within 1”") + machine.crewTable.map { it.name }), true)))
            rowHeaders.forEach { rowHeader ->
                rows.add(Pair(ViewType.DAMAGE_TABLE, DamageTableRow(arrayOf(rowHeader) + machine.crewTable.map {
                    // first() throws NoSuchElementException if any entry lacks a key present in
                    // the first entry, and keys found only in later entries are ignored. A null
                    // value becomes an empty cell.
                    it.values.first { item -> item.wounds == rowHeader }.value ?: ""
                }, false)))
            }
        }

        return rows
    }

    /**
     * Sections are appended in a fixed display order. Most are skipped together with their header
     * when their list is empty, so the adapter positions depend on which lists the unit has.
     */
    private fun buildRows(unit: UnitWarscroll) {
        val rows: MutableList<Pair<ViewType, Any?>> = mutableListOf()

        rows.add(Pair(ViewType.NAME, NameImage(unit.name, unit.imageUrl)))

        // For a war machine, this CREW header labels the unit's own about text, characteristics,
        // weapons and damage table as the crew's, before the war machine section follows.
        if (unit.warMachine != null) rows.add(Pair(ViewType.HEADER, "CREW"))

        unit.about?.let {
            rows.add(Pair(ViewType.TEXT, it))
        }

        rows.add(Pair(ViewType.CHARACTERISTICS, Characteristics(unit.move, unit.save, unit.bravery, unit.wounds, unit.blurb)))

        if (unit.weapons.isNotEmpty()) {
            rows.add(Pair(ViewType.HEADER, "WEAPONS"))
            rows.addAll(unit.weapons.map { Pair(ViewType.WEAPON, it) })
        }

        if (unit.damageTable.isNotEmpty()) {
            // The same pivot as the crew table, with "Wounds" heading the key column. The first
            // entry's keys set the rows, and a key missing from a later entry makes first() throw.
            val rowHeaders = unit.damageTable.firstOrNull()?.values?.map { it.wounds } ?: emptyList()
            rows.add(Pair(ViewType.HEADER, "DAMAGE TABLE"))
            rows.add(Pair(ViewType.DAMAGE_TABLE, DamageTableRow((arrayOf("Wounds") + unit.damageTable.map { it.name }), true)))
            rowHeaders.forEach { rowHeader ->
                rows.add(Pair(ViewType.DAMAGE_TABLE, DamageTableRow(arrayOf(rowHeader) + unit.damageTable.map {
                    it.values.first { item -> item.wounds == rowHeader }.value ?: ""
                }, false)))
            }
        }

        unit.warMachine?.let { machine ->
            rows.addAll(buildWarMachineRows(machine))
        }

        if (unit.specialRules.isNotEmpty()) {
            rows.add(Pair(ViewType.HEADER, "SPECIAL RULES"))
            rows.addAll(unit.specialRules.map { Pair(ViewType.ABILITY, it) })
        }

        if (unit.upgrades.isNotEmpty()) {
            rows.add(Pair(ViewType.HEADER, "UPGRADES"))
            rows.addAll(unit.upgrades.map { Pair(ViewType.ABILITY, it) })
        }

        if (unit.abilities.isNotEmpty()) {
            rows.add(Pair(ViewType.HEADER, "ABILITIES"))
            rows.addAll(unit.abilities.map { Pair(ViewType.ABILITY, it) })
        }

        if (unit.commandAbilities.isNotEmpty()) {
            rows.add(Pair(ViewType.HEADER, "COMMAND ABILITIES"))
            rows.addAll(unit.commandAbilities.map { Pair(ViewType.ABILITY, it) })
        }

        if (unit.minionAbilities.isNotEmpty()) {
            // The heading switches to COMPANION ABILITIES when any keyword equals katakros
            // ignoring case; the row content is the same either way.
            val companionAbilities: Boolean = unit.keywords.any { it.equals("katakros", true) }
            val heading = if (companionAbilities) "COMPANION ABILITIES" else "MINION ABILITIES"
            rows.add(Pair(ViewType.HEADER, heading))
            rows.addAll(unit.minionAbilities.map { Pair(ViewType.ABILITY, it) })
        }

        // The MAGIC section appears if there are magic abilities, a non-blank magic blurb, or a
        // wizard keyword. A wizard with no spells or blurb still gets the header and then the two
        // common spells, unless it is also EVOCATORS.
        val hasWizard = unit.keywords.any { it.equals("wizard", true) }
        if (unit.magicAbilities.isNotEmpty() || !unit.magicBlurb.isNullOrBlank() || hasWizard) {
            rows.add(Pair(ViewType.HEADER, "MAGIC"))
            if (!unit.magicBlurb.isNullOrBlank()) rows.add(Pair(ViewType.TEXT, unit.magicBlurb))
            rows.addAll(unit.magicAbilities.map { Pair(ViewType.ABILITY, it) })

            // Wizards get the common spells unless they are Evocators
            if (hasWizard && unit.keywords.none { it.equals("EVOCATORS", true) }) rows.addAll(buildCommonSpellRows())
        }

        // The second CREW header labels the next KEYWORDS row as the crew's, so it pairs with the
        // war machine's own keyword row that follows.
        if (unit.warMachine != null) rows.add(Pair(ViewType.HEADER, "CREW"))
        // joinToString uses its default ", " separator; an empty keyword list gives an empty value
        // string.
        rows.add(Pair(ViewType.PAIR, Pair("KEYWORDS", unit.keywords.joinToString())))

        unit.warMachine?.let { machine ->
            rows.add(Pair(ViewType.HEADER, "WAR MACHINE"))
            rows.add(Pair(ViewType.PAIR, Pair("KEYWORDS", machine.keywords.joinToString())))
        }

        // Stored as Any?, and onBindTimestamp later casts it to Double when the last row is bound.
        rows.add(Pair(ViewType.TIMESTAMP, unit.lastUpdated))

        // The local list shadows the field, which is assigned only once the list is complete.
        this.rows = rows
    }

    /**
     * Creates new Ability objects on each call through the no-argument constructor, so rows for
     * different units never share instances.
     */
    private fun buildCommonSpellRows(): List<Pair<ViewType, Any?>> {
        return mutableListOf<Pair<ViewType, Any?>>().apply {
            val arcaneBolt = Ability().apply {
                name = "Arcane Bolt"
                blurb = "Arcane Bolt has a casting value of 5. If successfully cast, pick an enemy unit within 18” of the caster that is visible to them. That unit suffers 1 mortal wound. If the casting roll was 10 or more, the unit suffers D3 mortal wounds instead."
            }
            val mysticShield = Ability().apply {
                name = "Mystic Shield"
                blurb = "Mystic Shield has a casting value of 6. If successfully cast, pick a friendly unit within 18” of the caster that is visible to them. Re-roll save rolls of 1 for that unit until your next hero phase."
            }
            add(Pair(ViewType.ABILITY, arcaneBolt))
            add(Pair(ViewType.ABILITY, mysticShield))
        }
    }

    enum class ViewType(val value: Int) {
        NAME(0),
        TEXT(1),
        CHARACTERISTICS(2),
        WEAPON(3),
        DAMAGE_TABLE(4),
        PAIR(5),
        HEADER(6),
        ABILITY(7),
        TIMESTAMP(8)
    }

    /**
     * Receives text already formatted by onBindTimestamp, so it holds no date logic of its own.
     */
    private class TimestampHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timestamp: TextView = itemView.findViewById(R.id.timestamp)
        fun bindText(value: String) {
            this.timestamp.text = value
        }
    }
}
