/*
 * Shows one unit warscroll, looked up in the default Realm by the ID under the "WSID" extra that
 * the companion getIntent writes, and lists it through a RealmWarscrollInfoAdapter. The Realm used
 * for the lookup is held in a field until onDestroy, so the managed unit can still be read while
 * the screen is shown. When the unit has a product URL, the menu includes a store entry that opens
 * the URL through Util.customTabs. The toggle item adds or removes the unit from My Battle and
 * reports the outcome in a Toast.
 */
package com.melvoto.ageofsigmar.warscrolls.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.utils.Util
import com.melvoto.ageofsigmar.warscrolls.adapters.RealmWarscrollInfoAdapter
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleCollection
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll

import io.realm.Realm

class WarscrollDetailActivity : AppCompatActivity() {

    /**
     * Null when no unit has the requested id; each menu handler checks it before use.
     */
    var unit: UnitWarscroll? = null

    private var realm: Realm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warscroll_info)
        val warscrollID = intent.getStringExtra("WSID")
        // The extra goes straight to the lookup without a null check here.
        unit = getUnitForID(warscrollID)
        if (unit != null) {
            // With no match the list gets no adapter and stays empty, while the toolbar is still
            // set up below.
            buildViewForUnit(unit!!)
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun buildViewForUnit(warscroll: UnitWarscroll) {
        val recyclerView = findViewById<RecyclerView>(R.id.warscroll_info_recycler)
        val layoutManager = LinearLayoutManager(this)
        val adapter = RealmWarscrollInfoAdapter(warscroll)
        recyclerView.adapter = adapter
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
    }

    private fun getUnitForID(warscrollID: String): UnitWarscroll? {
        // Kept in the field so that onDestroy can close this instance; the returned unit is
        // managed and is read through it.
        realm = Realm.getDefaultInstance()
        // findFirst yields null when no row matches this id.
        return realm!!.where(UnitWarscroll::class.java)
            .equalTo("id", warscrollID).findFirst()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm?.close()
        realm = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // A null unit, or a null or empty productURL, picks menu_warscroll_detail; any non-empty
        // URL picks menu_warscroll_with_purchase.
        val menuRes = if (unit?.productURL.isNullOrEmpty()) {
            R.menu.menu_warscroll_detail
        } else {
            R.menu.menu_warscroll_with_purchase
        }
        menuInflater.inflate(menuRes, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return when (itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.go_to_store -> {
                // The null check guards the parse, and the handler returns true whether or not a
                // page is opened.
                if (unit != null && unit!!.productURL != null) {
                    Util.customTabs(this, Uri.parse(unit!!.productURL))
                }
                true
            }
            R.id.toggle_my_battle -> {
                if (unit != null) {
                    val myBattleCollection = MyBattleCollection()
                    // The returned flag tells whether the unit is now in My Battle and chooses the
                    // Toast wording, for example "<name> added to My Battle" when it is true.
                    val added = myBattleCollection.toggleWarscrollMyBattle(unit!!)
                    Toast.makeText(this, unit!!.name +
                            if (added) " added to My Battle" else " removed from My Battle",
                        Toast.LENGTH_SHORT).show()

                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun getIntent(
            context: Context,
            warscroll: UnitWarscroll
        ): Intent {
            val intent = Intent(context, WarscrollDetailActivity::class.java)
            // Only the id is passed, and onCreate looks the unit up again by this key.
            intent.putExtra("WSID", warscroll.id)
            return intent
        }
    }

}
