/*
 * Top-level integer codes numbered 1 through 10, one per name. Only WARSCROLL is private to this
 * file; the rest are public.
 */
@file:JvmName("MyBattleAdapterKt")

package com.melvoto.ageofsigmar.mybattle.adapters

private const val WARSCROLL = 1
const val WARSCROLL_POINTS = 2
const val WARSCROLL_POINTS_LOCKED = 3
const val BATTLEPLAN_HEADER = 4
const val WARSCROLL_HEADER = 5
const val TIME_OF_WAR_HEADER = 6
const val ALLEGIANCE_ABILITIES_HEADER = 7
const val MY_BATTLE_ITEM_BATTLEPLAN = 8
const val MY_BATTLE_ITEM_ALLEGIANCE_ABILITIES = 9
const val MY_BATTLE_ITEM_TIME_OF_WAR = 10
