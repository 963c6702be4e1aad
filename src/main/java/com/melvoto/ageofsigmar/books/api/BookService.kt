/*
 * Declares Retrofit endpoints that list books of a type and validate a purchase receipt. Each
 * returns an unexecuted Call.
 */
package com.melvoto.ageofsigmar.books.api

import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.models.PurchaseReceipt
import com.melvoto.ageofsigmar.books.models.PurchaseValidationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BookService {
    @GET("/app/{type}")
    fun getBooks(@Path("type") type: String): Call<List<Book>>

    /**
     * The receipt goes in the request body, and type and id fill the path.
     */
    @POST("/app/{type}/{id}/download/tablet")
    fun getPurchaseValidationResponse(@Path("type") type: String, @Path("id") bookId: String, @Body purchaseReceipt: PurchaseReceipt): Call<PurchaseValidationResponse>
}
