/*
 * Lists the book categories, each carrying a type string equal to its own constant name.
 */
package com.melvoto.ageofsigmar.books.models

enum class BookType(val type: String) {
    battletomes("battletomes"),
    rules("rules"),
    faq("faq"),
    paintingguides("paintingguides"),
    compendium("compendium");

    companion object {
        /**
         * valueOf matches constant names case-sensitively, so "Rules" or "" returns battletomes
         * instead of throwing.
         */
        fun valueOrFallback(type: String) : BookType {
            return try {
                BookType.valueOf(type)
            } catch (ex: IllegalArgumentException) {
                battletomes
            }
        }
    }

}
