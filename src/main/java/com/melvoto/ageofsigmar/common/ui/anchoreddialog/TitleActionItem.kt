package com.melvoto.ageofsigmar.common.ui.anchoreddialog

import android.widget.TextView
import com.melvoto.ageofsigmar.R

//Define the layout we will inflate.
open class TitleActionItem(val title: String) {

    open fun getLayoutRes(): Int {
        return R.layout.anchored_dialog_title
    }

    /**
     * Apply the title to the given view.
     *
     * @param titleView view that shows the title
     */
    fun apply(titleView: TextView) {
        titleView.text = title
    }
}
