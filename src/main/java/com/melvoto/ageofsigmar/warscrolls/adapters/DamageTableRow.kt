/*
 * One row of table cells; isHeader marks it as a heading row.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

internal data class DamageTableRow(
    val values: Array<String>,
    val isHeader: Boolean)
