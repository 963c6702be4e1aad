package com.melvoto.ageofsigmar.warscrolls.adapters

/**
 * File-private, so only code in this file can use these two cell kinds.
 */
private enum class WarscrollCellType {
    HEADER,
    CELL
}
