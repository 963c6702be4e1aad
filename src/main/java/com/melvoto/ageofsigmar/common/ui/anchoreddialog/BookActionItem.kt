/*
 * Dialog row carrying a Book, titled with its title.
 */
package com.melvoto.ageofsigmar.common.ui.anchoreddialog

import com.melvoto.ageofsigmar.books.models.Book

class BookActionItem(book: Book): IdentifiableActionItem<Book>(book, book.title)
