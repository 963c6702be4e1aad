/*
 * Enumerates enclaves, each with a display title that may contain accents or apostrophes.
 */
package com.melvoto.ageofsigmar.army.models

enum class DeepkinEnclave(val title: String) {
    Ionrach("Ionrach"),
    DhomHain("Dhom-Hain"),
    Fuethan("Fuethán"),
    Morphann("Mor'phann"),
    Nautilar("Nautilar"),
    Briomdar("Briomdar"),
}
