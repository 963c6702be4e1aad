/*
 * An empty interface that declares no members for its implementers.
 */
package com.melvoto.ageofsigmar.warscrolls.models

interface SelectableAbilityGroup
