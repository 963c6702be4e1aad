/*
 * Receives the id of the army tapped in an army list.
 */
package com.melvoto.ageofsigmar.army.adapters

interface ArmyListListener {
    fun armySelected(id: String)
}
