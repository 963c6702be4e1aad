package com.melvoto.ageofsigmar.warscrolls.models

/**
 * Function forms of the String value extensions in Extensions.kt, for callers that pass the raw
 * characteristic. They live in their own file because the extension getters in Extensions.kt
 * compile to the same JVM signatures.
 */
fun getInchValue(value: String): String = value.inchValue

fun getPlusValue(value: String): String = value.plusValue

fun getRendValue(value: String): String = value.rendValue

fun getWarscrollValue(value: String): String = value.warscrollValue
