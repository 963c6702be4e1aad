/*
 * Holds the view type code that MyBattleItemAdapter reports for String header rows.
 */
@file:JvmName("MyBattleItemAdapterKt")

package com.melvoto.ageofsigmar.mybattle.adapters

internal const val VIEW_TYPE_HEADER = 1
