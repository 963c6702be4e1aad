/*
 * Keeps a titled, mutable list of command trait strings in an ArrayList.
 */
package com.melvoto.ageofsigmar.warscrolls.models

open class AdditionalCommandTraitGroup: ExtendableCTGroup, SelectableAbilityGroup {
    var commandTraits: MutableList<String> = ArrayList()
    var groupTitle = ""
}
