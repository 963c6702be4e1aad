/*
 * Dialog row carrying a product id, passed to purchaseClicked when the row is clicked.
 */
package com.melvoto.ageofsigmar.common.ui.anchoreddialog

import com.melvoto.ageofsigmar.R

class PurchasableActionItem(title: String, val productId: String): TitleActionItem(title){
    override fun getLayoutRes(): Int {
        return R.layout.anchored_dialog_purchasable
    }
}
