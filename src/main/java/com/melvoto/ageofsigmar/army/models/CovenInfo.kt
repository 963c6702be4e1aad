/*
 * Immutable pairing of a coven name with its integer cost.
 */
package com.melvoto.ageofsigmar.army.models

data class CovenInfo(
        val name: String,
        val cost: Int
)
