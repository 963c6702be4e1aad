/*
 * Maps a KharadronCode to the string held in its name property, unchanged.
 */
package com.melvoto.ageofsigmar.army.presenters

import com.melvoto.ageofsigmar.army.models.KharadronCode

internal object KharadronCardCodeNameMapper : (KharadronCode) -> String {
    override fun invoke(code: KharadronCode) = code.name
}
