/*
 * Holds minimum and maximum counts for leaders, battleline, artillery, behemoths and others, plus
 * an optional name; others default to no real limit.
 */
package com.melvoto.ageofsigmar.army.models

data class Contingent(
        val minLeaders: Int,
        val maxLeaders: Int,
        val minBattleLine: Int,
        val maxBattleLine: Int,
        val minArtillery: Int,
        val maxArtillery: Int,
        val minBehemoths: Int,
        val maxBehemoths: Int,
        val minOthers: Int = 0,
        val maxOthers: Int = Int.MAX_VALUE,
        val name: String? = null
)
