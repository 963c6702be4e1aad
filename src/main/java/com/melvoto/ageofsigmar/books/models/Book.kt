/*
 * Defines a Realm-stored book that keeps its type, view status and purchase state as enum name
 * strings and converts them back to enums on read. The action button's label and icon come first
 * from whether the book is purchased and its EPUB is extracted on disk via ContentManager, then
 * from its purchase state and price. The preview button depends only on whether the extract is
 * extracted. A superseding book is found by running a fresh BooksCollection query on the stored
 * product identifier.
 */
package com.melvoto.ageofsigmar.books.models

import android.content.Context
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.models.Actionable
import com.melvoto.ageofsigmar.common.models.Previewable
import com.melvoto.ageofsigmar.common.models.Purchasable
import com.melvoto.ageofsigmar.common.models.Readable
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection
import com.melvoto.epubviewer.ContentManager
import com.melvoto.epubviewer.models.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Comparator
import java.util.Date

open class Book : RealmObject(),
        Identifiable,
        Purchasable,
        Actionable,
        Previewable,
        Readable {



    /**
     * BooksCollection.get(id) queries this field by the string "_id", so renaming it breaks that
     * lookup.
     */
    @PrimaryKey
    private var _id: String = ""
    /**
     * Holds a Type name, and BooksCollection filters it by comparing against type.toString().
     */
    var type: String = Type.UNKNOWN.name
    var title: String = ""
    var summary: String = ""
    private var coverImagePhone: String = ""
    private var coverImageTablet: String = ""
    var extractTablet: String? = null
    var storeCategory: String = ""
    var onSale: Boolean = false

    /**
     * Stored as the ViewStatus name, so getViewStatus throws IllegalArgumentException if the
     * string is not a constant name.
     */
    private var viewStatus: String = ViewStatus.NEW.name


    // Used for the store
    private var productIdentifier: String? = null
    /**
     * Null means no state is set yet; the getter then returns null, and the action label falls to
     * the error branch.
     */
    private var purchasedState: String? = null
    private var price: String? = null
    /**
     * The default is the epoch, so in the descending date sort used by BooksCollection an undated
     * book comes last within its onSale group.
     */
    var publicationDate: Date = Date(0)
    /**
     * Holds another book's product identifier, which supersededByBook resolves.
     */
    private var supersededBy: String? = null


    /**
     * Sorts titles ignoring case, so "anvil" comes before "Bonesplitterz".
     */
    class NameComparator : Comparator<Book> {
        override fun compare(a: Book, b: Book): Int {
            return a.name.compareTo(b.name, true)
        }
    }

    // Identifiable
    override fun getId():               String     = _id


    // Purchasable
    override fun getProductIdentifier(): String? = productIdentifier
    /**
     * valueOf throws if the stored string matches no PurchasedState constant.
     */
    override fun getPurchasedState(): Identifiable.PurchasedState? = purchasedState?.let { Identifiable.PurchasedState.valueOf(it) }
    override fun getPrice(): String? = price
    override fun setProductIdentifier(identifier: String) {
        this.productIdentifier = identifier
    }

    override fun setPurchasedState(purchasedState: Identifiable.PurchasedState?) {
        this.purchasedState = purchasedState?.name
    }

    override fun setPrice(price: String) {
        this.price = price
    }


    override fun setId(id: String) {
        _id = id
    }
    fun getCoverImage(phoneImage : Boolean) = if (phoneImage) coverImagePhone else coverImageTablet

    override fun getViewStatus(): ViewStatus {
        return ViewStatus.valueOf(viewStatus)
    }

    override fun setViewStatus(viewStatus: ViewStatus) {
        this.viewStatus = viewStatus.name
    }


    /**
     * A null state, or any state other than PURCHASED, gives false.
     */
    fun isPurchased() = getPurchasedState() == Identifiable.PurchasedState.PURCHASED

    /**
     * An openable book always reads "read". Otherwise the purchase state decides the label.
     * NOT_PURCHASED shows the price, or the loading text if the price is null or blank. PURCHASED
     * but not yet extracted shows "download", and a null state shows the error text. For example,
     * NOT_PURCHASED with price "£10" gives "£10".
     */
    override fun getActionButtonLabel(context: Context): String {
        return when {
            this.getOpenableState(context) -> context.getString(R.string.action_label_read)
            else -> {
                val state = getPurchasedState()
                var label = getPrice()
                when (state) {
                    Identifiable.PurchasedState.UNKNOWN -> {
                        label = context.getString(R.string.action_label_loading)
                    }

                    Identifiable.PurchasedState.NOT_PURCHASED -> {
                        if (label.isNullOrBlank()) {
                            label = context.getString(R.string.action_label_loading)
                        }
                    }
                    Identifiable.PurchasedState.NOT_YET_AVAILABLE -> {
                        label = context.getString(R.string.action_label_coming_soon)
                    }
                    Identifiable.PurchasedState.PURCHASED -> {
                        label = context.getString(R.string.action_label_download)
                    }
                    else -> {
                        label = context.getString(R.string.action_label_error)
                    }
                }

                label
            }
        }

    }

    override fun getActionButtonIcon(context: Context): Int {
        return when {
            this.getOpenableState(context) ->   R.drawable.book_read

            // A book that is not openable gets the download icon when SubscriptionCollection
            // reports its state as purchased, and the buy icon otherwise.
            SubscriptionCollection.isPurchased(this.getPurchasedState())  ->   R.drawable.book_download
            else -> R.drawable.book_buy
        }
    }

    override fun getExtractButtonIcon(context: Context): Int {
        return when {
            this.getExtractState(context) ->   R.drawable.book_read
            else -> R.drawable.book_download
        }
    }


    /**
     * Both conditions must hold: an extracted EPUB whose state is not PURCHASED is still not
     * openable.
     */
    override fun getOpenableState(context: Context): Boolean {
        return (this.isPurchased() && ContentManager.doesBookExist(getId(), context) == ContentManager.Status.EXTRACTED)

    }

    /**
     * Unlike getOpenableState, this needs no purchase; it checks only that the extract is on disk.
     */
    override fun getExtractState(context: Context): Boolean {
        return ContentManager.doesExtractExist(getId(), context) ==   ContentManager.Status.EXTRACTED
    }

    val name: String
        get() = title

    fun getSupersededBy(): String? {
        return supersededBy
    }
    fun setSupersededBy(supersededBy: String?) {
        this.supersededBy = supersededBy
    }

    /**
     * Each access queries the default Realm through a new BooksCollection. It yields null when
     * supersededBy is null or no book has that product identifier.
     */
    val supersededByBook: Book? get() {
        return supersededBy?.let { BooksCollection().getByProductIdentifier(it) }
    }

    override fun getExtractButtonLabel():   String                  {
        return "Preview"
    }

    companion object {
        private val TAG = "Book"
    }

}
