/*
 * Lists the four grand alliances and maps each to a colour and a drawable resource for display.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.melvoto.ageofsigmar.R

enum class Alliance {

    Order,
    Chaos,
    Death,
    Destruction;

    @get: ColorRes
    /**
     * The getter computes the value from this constant on every read, so the stored 0 is never
     * returned; for example, Chaos gives R.color.chaos.
     */
    var color: Int = 0
        get() = when (this) {
            Alliance.Order -> R.color.order
            Alliance.Chaos -> R.color.chaos
            Alliance.Death -> R.color.death
            Alliance.Destruction -> R.color.destruction
        }

    @get: DrawableRes
    /**
     * Resolved the same way as color, so Destruction gives R.drawable.alliance_destruction.
     */
    var drawable: Int = 0
        get() = when (this) {
            Alliance.Order -> R.drawable.alliance_order
            Alliance.Chaos -> R.drawable.alliance_chaos
            Alliance.Death -> R.drawable.alliance_death
            Alliance.Destruction -> R.drawable.alliance_destruction
        }
}
