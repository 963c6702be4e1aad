/*
 * Dialog row carrying a model object, which LockedAnchoredDialog hands to its listener on click.
 */
package com.melvoto.ageofsigmar.common.ui.anchoreddialog

import com.melvoto.ageofsigmar.R
import com.melvoto.epubviewer.models.Identifiable

open class IdentifiableActionItem<I: Identifiable>(val identifiable: I, title: String): TitleActionItem(title) {

    override fun getLayoutRes(): Int {
        return R.layout.anchored_dialog_identifiable
    }

}
