/*
 * Supplies a ViewPager with promo banner pages, each an inflated drawee image showing a bundled
 * drawable, and reports the tapped promo's product id through onClick. The page count adds one
 * extra page at each end of the fixed promo list, and instantiateItem maps each pager position
 * back to a list index. The image view is itself the key returned to the pager, which is what
 * isViewFromObject compares and destroyItem removes.
 */
package com.melvoto.ageofsigmar.books.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R

class PromoAdapter : PagerAdapter() {

    var onClick: ((String) -> Unit)? = null

    private val promos = listOf(
            PromoWrapper(R.drawable.promo_corebook, "com.melvoto.ageofsigmar.gamingaids.aoscorebook"),
            PromoWrapper(R.drawable.promo_malign_sorcery, "com.melvoto.ageofsigmar.gamingaids.malignsorcery")
    )

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * With two promos the count is 4: positions 1 and 2 map to promos[0] and promos[1], position 0
     * repeats promos[1], and position 3 repeats promos[0].
     */
    override fun getCount() = if (promos.isEmpty()) 1 else promos.size + 2

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = LayoutInflater.from(container.context).inflate(R.layout.row_promotion, container, false) as SimpleDraweeView

        // The first and last pages show the opposite ends of the list so the pager can wrap around.
        val promo = if (position == 0) {
            promos[promos.size - 1]
        } else if (position == count - 1) {
            promos[0]
        } else {
            promos[position - 1]
        }

        image.setActualImageResource(promo.drawable)
        image.setOnClickListener { onClick?.invoke(promo.productId) }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
