package com.melvoto.ageofsigmar.army.views

/**
 * Interface used by the Kharadron custom fragment to return codes selected
 */
interface KharadronCustomView {

    /**
     * Retrieves the array of codes selected by the user.
     */
    fun getCustomCodes(): Array<String>

}
