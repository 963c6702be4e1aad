/*
 * Renders a unit weapon's name as a single HTML list item with a bold label.
 */
package com.melvoto.ageofsigmar.army.presenters

import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon

internal object WeaponHtmlFormatter : (UnitWeapon) -> String {
    override fun invoke(unitWeapon: UnitWeapon) = "<li><b>Weapon:</b> ${unitWeapon.name}</li>"
}
