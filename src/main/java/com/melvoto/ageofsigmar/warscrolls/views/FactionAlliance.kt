/*
 * Pairs a faction name string with a grand alliance value.
 */
package com.melvoto.ageofsigmar.warscrolls.views

import com.melvoto.ageofsigmar.warscrolls.models.Alliance

data class FactionAlliance (
    val faction : String,
    val grandAlliance: Alliance
)
