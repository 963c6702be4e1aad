/*
 * Renders an engine coven name as one HTML list item with a bold label.
 */
package com.melvoto.ageofsigmar.army.presenters

internal object EngineCovenHtmlFormatter: (String) -> String {
    override fun invoke(covenName: String) = "<li><b>Engine Coven:</b> $covenName</li>"
}
