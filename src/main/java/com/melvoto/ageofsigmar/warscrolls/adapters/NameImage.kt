/*
 * Pairs a display name with the URL string of its image.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

internal data class NameImage(
    val name: String,
    val imageUrl: String
)
