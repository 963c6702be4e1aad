/*
 * Shows one battalion warscroll, found by the id in its launch intent, as a vertical list, and
 * lets a toolbar menu item toggle it in the user's battle collection. The Realm instance used for
 * the lookup is opened lazily and kept open until onDestroy, since the adapter and the menu read
 * the loaded battalion later.
 */
package com.melvoto.ageofsigmar.warscrolls.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.warscrolls.adapters.BattalionDetailAdapter
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleCollection

import io.realm.Realm

class BattalionDetailActivity : AppCompatActivity() {

    var battalion: BattalionWarscroll? = null

    private var realm: Realm? = null

    companion object {
        /**
         * Only the battalion's id travels, under the "WSID" key; onCreate reloads the object from
         * Realm.
         */
        fun getIntent(context: Context, battalion: BattalionWarscroll): Intent {
            val intent = Intent(context, BattalionDetailActivity::class.java)
            intent.putExtra("WSID", battalion.id)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battalion_detail)

        val battalionID = intent.getStringExtra("WSID")
        // If no battalion has that id, the field stays null: no list is built and the toggle item
        // does nothing.
        battalion = getUnitForID(battalionID)
        battalion?.let { buildViewForBattalion(it) }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun buildViewForBattalion(warscroll: BattalionWarscroll) {
        val recyclerView = findViewById<RecyclerView>(R.id.warscroll_info_recycler)
        val layoutManager = LinearLayoutManager(this)
        val adapter = BattalionDetailAdapter(warscroll)

        recyclerView.adapter = adapter
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
    }

    private fun getUnitForID(id: String): BattalionWarscroll? {
        // Reuses the open instance if there is one, otherwise opens the default one and stores it
        // so onDestroy can close it.
        val instance = realm ?: Realm.getDefaultInstance().also { realm = it }
        return instance.where(BattalionWarscroll::class.java).equalTo("id", id).findFirst()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing only here keeps the battalion readable while the screen exists; nulling the
        // field stops reuse of a closed instance.
        realm?.close()
        realm = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_warscroll_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.toggle_my_battle -> {
                //toggle save state of battalion
                battalion?.let {
                    MyBattleCollection().toggleWarscrollMyBattle(it)
                }
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
