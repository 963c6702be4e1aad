/*
 * Returns a KharadronCode's name unchanged, giving the same result as KharadronCardCodeNameMapper.
 */
package com.melvoto.ageofsigmar.army.presenters

import com.melvoto.ageofsigmar.army.models.KharadronCode

internal object SkyportCodeNameMapper : (KharadronCode) -> String {
    override fun invoke(code: KharadronCode) = code.name
}
