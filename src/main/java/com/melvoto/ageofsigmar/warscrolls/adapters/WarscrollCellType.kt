package com.melvoto.ageofsigmar.warscrolls.adapters

/**
 * Module-internal, so the adapters in this package can use these two cell kinds.
 */
internal enum class WarscrollCellType {
    HEADER,
    CELL
}
