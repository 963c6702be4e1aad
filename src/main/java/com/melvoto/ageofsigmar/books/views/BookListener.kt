/*
 * Declares one no-argument callback, bookDataChanged, that implementers must provide.
 */
package com.melvoto.ageofsigmar.books.views

interface BookListener {
    fun bookDataChanged()
}
