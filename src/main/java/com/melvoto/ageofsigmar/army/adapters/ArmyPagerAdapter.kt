/*
 * Builds the pages of the army screen. Page 0 is ArmyInfoFragment, and every later page is an
 * ArmyUnitsFragment for one contingent of the game type. The page count is the number of
 * contingents plus one. With no game type or contingent list there is one units page, titled
 * "Units".
 */
package com.melvoto.ageofsigmar.army.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.views.ArmyInfoFragment
import com.melvoto.ageofsigmar.army.views.ArmyUnitsFragment

class ArmyPagerAdapter(manager: FragmentManager, val gameType: GameType?) : FragmentPagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return ArmyInfoFragment()
        } else {
            val fragment = ArmyUnitsFragment()
            val args = Bundle()
            args.putString("frag_game_type", gameType?.name)
            // The contingent index is the page number minus the basics page, so page 1 gets
            // contingent 0.
            args.putInt("frag_contingent", position - 1)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getCount(): Int {
        return (gameType?.contingents?.size ?: 1) + 1
    }

    override fun getPageTitle(position: Int): CharSequence {
        if (position == 0) {
            return "Army Basics"
        } else {
            val contingent = gameType?.contingents?.get(position - 1)
            return contingent?.name ?: "Units"
        }
    }
}
