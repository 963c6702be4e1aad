/*
 * Pager screen that collects a list of codes for an army and hands them back to its caller. The
 * pages come from KharadronAdapter, and a page registers itself through
 * attachKharadronCustomFragment. The activity reads that page's codes whenever the selected page
 * changes or the fab is pressed. The fab works only away from page 0 and when the code count lies
 * between 3 and footnoteLimit + 2. Pressing it packs the codes into the result intent and
 * finishes. A successful result for request 101 is forwarded unchanged as this activity's own
 * result.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.KharadronAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

class KharadronActivity: AppCompatActivity(), ViewPager.OnPageChangeListener {

    lateinit var viewPager: ViewPager
    lateinit var toolbar: Toolbar
    lateinit var tabLayout: TabLayout
    lateinit var fab: FloatingActionButton
    private var view: KharadronCustomView? = null
    /**
     * Read from the "footnote_limit" extra with a default of 1, which allows exactly 3 codes.
     */
    private var footnoteLimit = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kharadron)
        val id: String? = intent.getStringExtra("army_id")
        footnoteLimit = intent.getIntExtra("footnote_limit", 1)
        val pagerAdapter = KharadronAdapter(supportFragmentManager, id)
        viewPager = findViewById(R.id.container)
        toolbar = findViewById(R.id.toolbar)
        tabLayout = findViewById(R.id.tabs)
        fab = findViewById(R.id.fab)
        fab.setOnClickListener {
           fabClicked()
        }
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The fab starts hidden until onPageSelected or showFab reveals it.
        fab.hide()
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(this)
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun fabClicked() {
        // Throws if no page has attached its view yet.
        val customCodes = view!!.getCustomCodes()
        // Artycle and amendment plus one up to the allowed number of footnotes
        if (viewPager.currentItem != 0 && customCodes.size in 3..footnoteLimit + 2) {
           // For example, a footnoteLimit of 2 accepts 3 or 4 codes: an artycle, an amendment and
           // one or two footnotes.
           setResult(customCodes)
            finish()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Null when no page has attached, and null always hides the fab.
        val size = view?.getCustomCodes()?.size
        // Shows the fab for 3 up to footnoteLimit + 2 codes, matching fabClicked.
        if (position != 0 && size != null && size in 3..footnoteLimit + 2) {
            fab.show()
        } else {
            fab.hide()
        }
    }

    fun attachKharadronCustomFragment(view: KharadronCustomView) {
        this.view = view
    }

    fun showFab(showFab: Boolean) {
        // Shows only on page index 1; any other page, or false, hides it.
        if (viewPager.currentItem == 1 && showFab) {
            fab.show()
        } else {
            fab.hide()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Needs at least two codes; everything after index 1 becomes the footnotes array, for example
     * 4 codes give 2 footnotes.
     */
    fun setResult(codes: Array<String>) {
        val intent = Intent()
        intent.putExtra("artycle", codes[0])
        intent.putExtra("amendment", codes[1])
        intent.putExtra("footnotes", codes.drop(2).toTypedArray())
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the child's data straight back and closes; every other request or result code
        // goes to super.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Sets the two extras that onCreate reads back.
         */
        fun getStartIntent(context: Context, armyId: String, footnoteLimit: Int): Intent {
            val intent = Intent(context, KharadronActivity::class.java)
            intent.putExtra("footnote_limit", footnoteLimit)
            intent.putExtra("army_id", armyId)
            return intent
        }
    }


}
