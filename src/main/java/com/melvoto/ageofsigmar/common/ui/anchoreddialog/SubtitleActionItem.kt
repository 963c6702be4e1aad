/*
 * Title row that only swaps in the subtitle layout; LockedAnchoredDialog just logs its clicks.
 */
package com.melvoto.ageofsigmar.common.ui.anchoreddialog

import com.melvoto.ageofsigmar.R

open class SubtitleActionItem(title: String): TitleActionItem(title) {

    override fun getLayoutRes(): Int {
        return R.layout.anchored_dialog_subtitle
    }

}
