/*
 * Callbacks through which the army builder screen receives points, validity and toolbar text.
 */
package com.melvoto.ageofsigmar.army.views

interface TabbedArmyBuilderView {
    fun updatePoints(points: Int, pointLimit: Int)

    fun updateValidText(isValid: Boolean, shouldShow: Boolean)

    fun updateToolbar(name: String, subtitle: String)
}
