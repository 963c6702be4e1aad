/*
 * Shows the code of one skyport division and, when allowed, lets the user choose a footnote that
 * no skyport uses yet. The result goes back through setResult. getStartIntent passes the
 * division's name and a footnote limit. A limit of 1 hides the footnote picker and leaves the save
 * button showing. Any other limit hides the button until a footnote is checked. Saving returns
 * RESULT_OK with the "skyport" name and, if one is checked, the "footnote" name. Navigating up
 * returns RESULT_CANCELED.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.Division
import com.melvoto.ageofsigmar.army.models.KharadronCode
import com.melvoto.ageofsigmar.army.models.SkyportCode
import com.melvoto.ageofsigmar.common.utils.ImageHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.realm.Realm
import io.realm.kotlin.where

class SkyPortFootNoteActivity : AppCompatActivity() {
    companion object {
        /**
         * These extra keys must match the ones read in onCreate and fabClicked.
         */
        fun getStartIntent(context: Context, skyPort: Division, footnoteLimit: Int) : Intent {
            val intent = Intent(context, SkyPortFootNoteActivity::class.java)
                .putExtra("skyport", skyPort.name)
                .putExtra("footnote_limit", footnoteLimit)

            return intent
        }
    }

    lateinit var name: TextView
    lateinit var content: TextView
    lateinit var toolbar: Toolbar
    lateinit var fab: FloatingActionButton
    lateinit var footnotesTitle: TextView
    lateinit var footnotes: RadioGroup
    lateinit var logo: SimpleDraweeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sky_port_foot_note)

        name = findViewById(R.id.port_name)
        content = findViewById(R.id.port_contents)
        toolbar = findViewById(R.id.toolbar)
        fab = findViewById(R.id.fab)
        footnotesTitle  = findViewById(R.id.footnotes_title)
        footnotes = findViewById(R.id.footnotes)
        logo = findViewById(R.id.logo)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Without a "skyport" extra, the views stay empty and the save button gets no click
        // handler.
        if(intent != null && intent.hasExtra("skyport")) {
            val realm = Realm.getDefaultInstance()

            val skyport = realm.where<Division>()
                    .equalTo("name", intent.getStringExtra("skyport"))
                    .findFirst()

            val skyPortCode = skyport?.skyportCode

            name.text = skyport?.name
            // Missing parts are skipped, so artycle "A", amendment null and footnote "F" give "A;
            // F".
            content.text = listOf(skyPortCode?.artycle,skyPortCode?.amendment,skyPortCode?.footnote).mapNotNull { it?.name }.joinToString("; ")

            // A missing extra counts as 1, which hides the picker.
            if(intent.getIntExtra("footnote_limit", 1) == 1) {
                footnotesTitle.visibility = View.GONE
                footnotes.visibility = View.GONE
            } else {
                fab.hide()
            }

            fab.setOnClickListener { this.fabClicked() }

            val rowHeight = resources.getDimension(R.dimen.allegiance_picker_row_height).toInt()

            footnotes.removeAllViews()

            // Collects the footnote of every skyport code so that those footnotes can be left out
            // of the list below.
            val alreadyChosenFootNotes = realm
                    .where(SkyportCode::class.java)
                    .findAll()
                    .mapNotNull { it.footnote }

            // Only footnotes not already used by a skyport are offered
            realm.where(KharadronCode::class.java)
                    .equalTo("type", "footnote")
                    .sort("name")
                    .findAll()
                    .filter { !alreadyChosenFootNotes.contains(it) }
                    .forEach {
                        val rb = LayoutInflater.from(this).inflate(R.layout.row_radio_button, null) as RadioButton
                        footnotes.addView(rb)
                        rb.text = it.name
                        rb.height = rowHeight
                    }

            // Falls back to an empty name when no division matches.
            ImageHelper.applyPortLogo(logo, skyport?.name ?: "")

            // The radio rows hold only copied name strings, so no Realm object is read after this
            // close.
            realm.close()

            // Checking any footnote reveals the save button that was hidden when the limit is not
            // 1.
            footnotes.setOnCheckedChangeListener { _, _ ->
                fab.show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // Cancelling returns an empty intent, so the caller gets no skyport or footnote.
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun fabClicked() {
        val returnIntent = Intent()

        // View.NO_ID means no footnote is checked. The result then carries only "skyport", and the caller
        // must handle a missing "footnote".
        if(footnotes.checkedRadioButtonId != View.NO_ID) {
            val selected = findViewById<RadioButton>(footnotes.checkedRadioButtonId)

            // The button's label is the footnote's name, as set when the rows were built.
            returnIntent.putExtra("footnote", selected?.text.toString())
        }

        // Sends the skyport name back so that the caller can tell which division the footnote
        // belongs to.
        returnIntent.putExtra("skyport", this.intent.getStringExtra("skyport"))

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
