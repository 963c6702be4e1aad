/*
 * Holds a unit's move, save, bravery, wounds and blurb as display text.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

internal data class Characteristics(
    val move: String,
    val save: String,
    val bravery: String,
    val wounds: String,
    val blurb: String)
