/*
 * Temple choices, each with a display title.
 */
package com.melvoto.ageofsigmar.army.models

enum class KhaineTemple(val title: String) {
    HaggNar("Hagg Nar"),
    DraichiGaneth("Draichi Ganeth"),
    Kraith("The Kraith"),
    Khailebron("Khailebron")
}
