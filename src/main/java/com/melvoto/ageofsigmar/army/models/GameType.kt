/*
 * Defines the supported game sizes, each with a points cap, per-contingent role limits, an
 * optional ally-points cap and caps on spells and battalions. getRoleMax and getRoleMin find a
 * role's limit by indexing into contingents. Spell-type roles and battalions use the game-wide
 * caps instead of a contingent's values.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.BattleRole

enum class GameType(val maxPoints: Int,
                    val contingents: List<Contingent>,
                    val maxAllyPoints: Int?,
                    private val maxSpells: Int = Int.MAX_VALUE,
                    private val maxBattalions: Int = Int.MAX_VALUE) {
    /**
     * Only Engagement has three contingents, and its ally-points cap is null.
     */
    Engagement(
        1000,
        listOf(
            Contingent(0, 1, 0, 1, 0, 0, 0, 0, 0, 2, "Spearhead"),
            Contingent(1, 2, 1, Int.MAX_VALUE, 0, 0, 0, 1, 0, Int.MAX_VALUE, "Main Body"),
            Contingent(0, 1, 0, 2, 0, 2, 0, 1, 0, 2, "Rearguard")),
        null,
        maxSpells = 1,
        maxBattalions = 1
    ),
    Vanguard(
        1000,
        listOf(
            Contingent(1, 4, 2, Int.MAX_VALUE, 0, 2, 0, 2)),
        200
    ),
    Battlehost(
        2000,
        listOf(
            Contingent(1, 6, 3, Int.MAX_VALUE, 0, 4, 0, 4)),
        400
    ),
    Warhost(
        2500,
        listOf(
            Contingent(1, 8, 4, Int.MAX_VALUE, 0, 5, 0, 5)),
        500
    );

    /**
     * Returns null for roles not listed. For the five unit roles, contingent must be a valid
     * index: 0 to 2 for Engagement and only 0 for the others, or indexing throws. The spell roles
     * and Battalion never read contingents, so Vanguard gives Int.MAX_VALUE for any index.
     */
    fun getRoleMax(role: BattleRole, contingent: Int): Int? {
        return when (role) {
            BattleRole.Leader -> contingents[contingent].maxLeaders
            BattleRole.Battleline -> contingents[contingent].maxBattleLine
            BattleRole.Artillery -> contingents[contingent].maxArtillery
            BattleRole.Behemoth -> contingents[contingent].maxBehemoths
            BattleRole.Other -> contingents[contingent].maxOthers
            BattleRole.EndlessSpell -> maxSpells
            BattleRole.JudgementOfKhorne -> maxSpells
            BattleRole.MagmicInvocation -> maxSpells
            BattleRole.Battalion -> maxBattalions
            else -> null
        }
    }

    /**
     * Only the five unit roles have minimums, and only they index contingents. Every other role
     * gives null.
     */
    fun getRoleMin(role: BattleRole, contingent: Int): Int? {
        return when (role) {
            BattleRole.Leader -> contingents[contingent].minLeaders
            BattleRole.Battleline -> contingents[contingent].minBattleLine
            BattleRole.Artillery -> contingents[contingent].minArtillery
            BattleRole.Behemoth -> contingents[contingent].minBehemoths
            BattleRole.Other -> contingents[contingent].minOthers
            else -> null
        }
    }
}
