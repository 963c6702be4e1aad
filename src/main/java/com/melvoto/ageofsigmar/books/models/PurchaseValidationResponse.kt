/*
 * Gson maps the JSON "url" field onto epubUrl and sets the fields by reflection.
 */
package com.melvoto.ageofsigmar.books.models

import com.google.gson.annotations.SerializedName

class PurchaseValidationResponse private constructor() {
    @SerializedName("url")
    val epubUrl: String? = null
    private val status: String? = null

}
