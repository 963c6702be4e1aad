/*
 * Fetches book lists and purchase validations from the server through a lazily built BookService,
 * and keeps each book's view status in the default Realm. Requests run synchronously and block the
 * calling thread. When getBooks fails, it falls back to stored Realm books of that type, then to
 * ApiManager's cached responses. Other methods look up stored books by id or productIdentifier.
 */
package com.melvoto.ageofsigmar.books.api

import android.util.Log
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.models.PurchaseReceipt
import com.melvoto.ageofsigmar.books.models.PurchaseValidationResponse
import com.melvoto.ageofsigmar.books.models.ViewStatus
import com.melvoto.ageofsigmar.common.api.ApiManager
import com.melvoto.ageofsigmar.common.models.Readable
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.utils.Util
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll
import com.melvoto.epubviewer.models.Identifiable
import io.realm.Realm
import java.util.ArrayList

object BooksManager {
private var TAG = "BookManager"
/**
 * Built on first use, so ApiManager's rest adapter must be ready by then.
 */
private val service: BookService by lazy {
    ApiManager.getRestAdapter().create(BookService::class.java)
}

fun getBooks(type: Type): List<Book> {
    try {
        // A null body is turned into an exception so the cache fallback below runs.
        val books = service.getBooks(type.serverPath).execute().body() ?: throw NullPointerException()
        for (book in books) {
            book.type = type.name
            // Carries over the stored view status, so a book not yet in Realm starts as NEW.
            val realm = Realm.getDefaultInstance()
            val bookById = realm.where(Book::class.java).equalTo("_id", book.id).findFirst()
            val bookViewStatus = bookById?.viewStatus
            realm.close()
            book.viewStatus = bookViewStatus ?: ViewStatus.NEW
        }
        return books
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached only when the request or the status lookup threw.
    return getBooksFromCache(type) as List<Book>
}

fun getBooksFromCache(bookType: Type): List<Identifiable> {
    val oldList = ArrayList<Identifiable>()
    oldList.addAll(Realm.getDefaultInstance().where(Book::class.java)
            .equalTo("type", bookType.toString()).findAll())
    if (!oldList.isEmpty()) {
        return oldList
    }
    // The cached-response class is chosen by type, and UNKNOWN throws.
    return when (bookType) {
        Type.BATTLETOME, Type.REALMGATE, Type.PAINTING_GUIDE, Type.GAMING_AIDS -> ApiManager.getCachedResponse(Book::class.java, bookType.toString(), true)
        Type.WARSCROLL -> ApiManager.getCachedResponse(Warscroll::class.java, bookType.toString(), true)
        Type.BATTLEPLAN, Type.TIME_OF_WAR, Type.ALLEGIANCE_ABILITIES -> ApiManager.getCachedResponse(MyBattleItem::class.java, bookType.toString(), true)
        Type.UNKNOWN -> throw IllegalStateException("UNKNOWN is not a valid BookType")
    }
}

fun getTitleByIdentifier(productId: String): String? {
    val book: Book? = getBookByProductIdentifier(productId)
    return book?.name ?: null
}

fun getBookByProductIdentifier(productId: String): Book? {
    val realm = Realm.getDefaultInstance()
    // Returns null when no stored book has that product identifier.
    return realm.where(Book::class.java).equalTo("productIdentifier", productId).findFirst()
}

fun cacheBooks(books: List<Book>) {
    ApiManager.cacheResponse(books)
}

fun setBookViewed(id: String, status: ViewStatus) {
    Log.d(TAG, "setBookViewed() called with: id = [$id], status = [$status]")
    val realm = Realm.getDefaultInstance()
    val book = realm.where(Book::class.java).equalTo("_id", id).findFirst()
    // Realm writes must run in a transaction, and an unknown id leaves the transaction empty.
    realm.executeTransaction { book?.viewStatus = status }
    realm.close()
}

@JvmStatic
fun getPurchaseValidationResponse(bookType: Type, bookId: String, receipt: PurchaseReceipt): PurchaseValidationResponse? {
    var response: PurchaseValidationResponse? = null
    try {
        // Any exception is logged, and null is returned, as it is for a null body.
        response = service.getPurchaseValidationResponse(bookType.serverPath, bookId, receipt).execute().body()
    } catch (e: Exception) {
        Util.log("Error obtaining PurchaseValidationResponse from server.", e)
    }
    return response
}

/**
 * For each downloaded item whose id matches a cached Readable, NEW_VIEWED becomes VIEWED. For
 * example, downloaded id 7 with NEW_VIEWED and cached Readable 7 gives VIEWED, while other
 * statuses stay unchanged.
 */
fun compareAndSetItemSettings(downloadedList: List<Identifiable>, cachedList: List<Identifiable>) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction {
            for (book in downloadedList) {
                for (oldItem in cachedList) {
                    if (book.id == oldItem.id) {
                        if (oldItem is Readable) {
                            val newReadable = book as Readable
                            newReadable.viewStatus = if (newReadable.viewStatus === ViewStatus.NEW_VIEWED) ViewStatus.VIEWED else newReadable.viewStatus
                        }
                    }
                }
            }
        }
    realm.close()
}

/**
 * A null id and an id with no stored book both give REALMGATE. Otherwise the stored type string is
 * parsed with valueOf, which throws for names not in Type.
 */
fun getTypeByBookProductId(productId: String?): Type {
    if (productId == null) {
        return Type.REALMGATE
    }
    val realm = Realm.getDefaultInstance()
    val book = realm.where(Book::class.java).equalTo("productIdentifier", productId).findFirst()
    return if (book != null) {
        val type = Type.valueOf(book.type)
        realm.close()
        type
    } else {
        realm.close()
        Type.REALMGATE
    }
}
}
