/*
 * Pairs an allegiance name with its invalidMessage text.
 */
package com.melvoto.ageofsigmar.army.models

data class Legion(val allegiance: String, val invalidMessage: String)
