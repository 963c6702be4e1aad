/*
 * Shows one endless spell, looked up in the default Realm by the ID under the "WSID" extra that
 * the companion getIntent writes, and lists it through a SpellDetailAdapter. The Realm opened for
 * the lookup stays in a field and is closed in onDestroy, so the managed spell stays readable
 * while the screen is shown. The options menu always uses the plain detail menu, whose toggle item
 * adds or removes the spell from My Battle and reports the result in a Toast.
 */
package com.melvoto.ageofsigmar.warscrolls.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.warscrolls.adapters.SpellDetailAdapter
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleCollection

import io.realm.Realm

class SpellDetailActivity : AppCompatActivity() {

    /**
     * Null when no spell has the requested id; the toggle handler checks it before use.
     */
    var spell: EndlessSpell? = null

    private var realm: Realm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warscroll_info)
        val spellID = intent.getStringExtra("WSID")
        // The extra is passed straight to the lookup, unlike the scenery screen, which first
        // checks it for null.
        spell = getSpellForID(spellID)
        if (spell != null) {
            // With no match the list stays empty, but the toolbar is still configured.
            buildViewForSpell(spell!!)
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun buildViewForSpell(warscroll: EndlessSpell) {
        val recyclerView = findViewById<RecyclerView>(R.id.warscroll_info_recycler)
        val layoutManager = LinearLayoutManager(this)
        val adapter = SpellDetailAdapter(warscroll)
        recyclerView.adapter = adapter
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
    }

    private fun getSpellForID(spellID: String): EndlessSpell? {
        val realm = Realm.getDefaultInstance()
        // The local is copied into the field so that onDestroy can close the instance that owns
        // the returned object.
        this.realm = realm
        return realm.where(EndlessSpell::class.java)
            .equalTo("id", spellID).findFirst()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing ends access to the managed spell, so nothing should read it after this point.
        realm?.close()
        realm = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Spells have no store entry, so only the plain detail menu is used.
        menuInflater.inflate(R.menu.menu_warscroll_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return when (itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.toggle_my_battle -> {
                if (spell != null) {
                    val myBattleCollection = MyBattleCollection()
                    // The returned flag tells whether the spell is now in My Battle and picks
                    // either " added to My Battle" or " removed from My Battle" as the suffix
                    // after the spell's name in the Toast.
                    val added = myBattleCollection.toggleWarscrollMyBattle(spell!!)
                    Toast.makeText(this, spell!!.name +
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
            spell: EndlessSpell
        ): Intent {
            val intent = Intent(context, SpellDetailActivity::class.java)
            // The key must match the one read in onCreate.
            intent.putExtra("WSID", spell.id)
            return intent
        }
    }
}
