/*
 * Hosts MyBattleWarscrollFragment in the layout's container, adding it only on a fresh start,
 * because after recreation the fragment manager restores the existing fragment.
 */
package com.melvoto.ageofsigmar.mybattle.views

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.melvoto.ageofsigmar.R

class MyBattleWarscrollActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_battle_warscroll_activity)
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate returns.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, MyBattleWarscrollFragment())
                    .commitNow()
        }
    }

}
