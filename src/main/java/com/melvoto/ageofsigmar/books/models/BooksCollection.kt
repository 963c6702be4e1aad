/*
 * Wraps queries and writes on Book objects in a single Realm instance that it holds until close is
 * called. Lists by type put on-sale books first, then the newest.
 */
package com.melvoto.ageofsigmar.books.models

import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.epubviewer.models.Identifiable
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

class BooksCollection(val realm: Realm = Realm.getDefaultInstance()) {

    /**
     * With descending sort on onSale, true comes before false; within each group, later
     * publicationDate values come first.
     */
    private fun getQuery(type: Type) : RealmQuery<Book> {
        return realm.where(Book::class.java)
                .equalTo("type", type.toString())
                .sort(arrayOf("onSale", "publicationDate"), arrayOf(Sort.DESCENDING, Sort.DESCENDING))
    }

    /**
     * Realm loads these results in the background, so they stay empty until loading finishes.
     */
    fun getAsync(type: Type) : RealmResults<Book> {
        return getQuery(type).findAllAsync()
    }
    fun get(type: Type) : RealmResults<Book> {
        return getQuery(type).findAll()
    }

    fun close() {
        realm.close()
    }

    fun get(id: String) : Book? {
        return realm.where(Book::class.java)
                .equalTo("_id", id)
                .findFirst()
    }
    /**
     * The book must be managed by this realm, because changing a managed object's field outside
     * executeTransaction throws.
     */
    fun setPurchaseState(book: Book , purchased: Identifiable.PurchasedState) {
        realm.executeTransaction {
            book.setPurchasedState(purchased)
        }
    }

    fun getByProductIdentifier(productIdentifier: String) : Book? {
        return realm.where(Book::class.java)
                .equalTo("productIdentifier", productIdentifier)
                .findFirst()
    }
    /**
     * Returns one entry per stored book, including null for books without a product identifier.
     */
    fun getProductIdentifiers() : List<String?>{
        return realm.where(Book::class.java)
                .findAll()
                .map {
                    it.getProductIdentifier()
                }
    }

}
