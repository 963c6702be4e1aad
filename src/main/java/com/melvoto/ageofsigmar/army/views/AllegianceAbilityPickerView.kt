/*
 * Contract a picker screen meets: it renders ability groups and takes item taps through the
 * inherited listener.
 */
package com.melvoto.ageofsigmar.army.views

import com.melvoto.ageofsigmar.army.adapters.AllegianceItemSelectionListener
import com.melvoto.ageofsigmar.warscrolls.models.SelectableAbilityGroup

interface AllegianceAbilityPickerView : AllegianceItemSelectionListener {
    fun renderGroups(abilityGroups : List<SelectableAbilityGroup>)
}
