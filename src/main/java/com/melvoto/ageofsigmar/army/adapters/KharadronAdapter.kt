/*
 * Supplies a two-page pager, sky ports first and custom second, handing both fragments the same
 * army id.
 */
package com.melvoto.ageofsigmar.army.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melvoto.ageofsigmar.army.views.KharadronCustomFragment
import com.melvoto.ageofsigmar.army.views.SkyPortsFragment

class KharadronAdapter(fm: FragmentManager, private val armyId: String?) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 yields the custom page.
        return if (position == 0) SkyPortsFragment.newInstance(armyId)
        else KharadronCustomFragment.newInstance(armyId)
    }

    override fun getCount() = 2

    override fun getPageTitle(position: Int): String? {
        // Only positions 0 and 1 have titles.
        return when {
            position == 0 -> "Sky Ports"
            position == 1 -> "Custom"
            else -> null
        }
    }
}
