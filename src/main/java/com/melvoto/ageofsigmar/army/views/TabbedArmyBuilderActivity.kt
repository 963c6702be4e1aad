/*
 * Hosts a tabbed army editor: a ViewPager fed by ArmyPagerAdapter, a toolbar and a points and
 * validity bar for the army whose id arrives in the intent. Army data stays in
 * TabbedArmyBuilderPresenter, which is given this activity as its TabbedArmyBuilderView and pushes
 * points, validity and toolbar text back through it. onCreate needs the army_id extra that
 * getIntent writes before it can subscribe the presenter, and onDestroy unsubscribes it. Printing
 * builds an off-screen WebView from presenter-generated HTML and hands it to PrintManager only
 * once the page has finished loading.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.ArmyPagerAdapter
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.presenters.TabbedArmyBuilderPresenter
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

class TabbedArmyBuilderActivity : AppCompatActivity(), TabbedArmyBuilderView {

    private var toolbar: Toolbar? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var adapter: ArmyPagerAdapter? = null
    private var pointTextView: TextView? = null
    private var validTextView: TextView? = null
    private var pointsContainer: RelativeLayout? = null
    /**
     * Holds the most recently shown AlertDialog, either the rename or the print prompt, so
     * onDestroy can dismiss it if it is still on screen.
     */
    private var openDialog: AlertDialog? = null
    /**
     * Kept in a field while the off-screen page loads, because nothing else references that view,
     * and cleared in onPageFinished once the print job exists.
     */
    private var mWebView: WebView? = null

    /**
     * Must equal the literal that getIntent writes for a null game type, because onCreate compares
     * the extra against it to choose a null game type.
     */
    private val NO_GAME_TYPE = "no_game_type"

    private var mPrintJobs: MutableList<PrintJob> = ArrayList()
    private val presenter = TabbedArmyBuilderPresenter(this)

    companion object {
        // The game type is stored by its enum name so that onCreate can rebuild it with
        // GameType.valueOf, and a null game type becomes the sentinel string.
        fun getIntent(context: Context?, armyId: String, gameType: GameType?): Intent {
            return Intent(context, TabbedArmyBuilderActivity::class.java).apply {
                putExtra("army_id", armyId)
                putExtra("army_game_type", gameType?.name
                        ?: "no_game_type")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabbed_army_builder)

        toolbar = findViewById(R.id.toolbar)
        tabLayout = findViewById(R.id.tabs)
        viewPager = findViewById(R.id.view_pager)
        pointTextView = findViewById(R.id.points)
        validTextView = findViewById(R.id.valid_text)
        pointsContainer = findViewById(R.id.points_container)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The !! throws if the intent lacks army_id, so the activity must be started with an
        // intent from getIntent.
        presenter.subscribeTo(intent.getStringExtra("army_id")!!)
        val gameTypeString = intent.getStringExtra("army_game_type")
        // GameType.valueOf throws for any string that is not a constant name, so the extra must
        // come from getIntent, which writes only an enum name or the sentinel.
        adapter = ArmyPagerAdapter(supportFragmentManager, if (gameTypeString == NO_GAME_TYPE) null else GameType.valueOf(gameTypeString!!))
        viewPager?.adapter = adapter
        tabLayout?.setupWithViewPager(viewPager)
        pointsContainer?.visibility = View.VISIBLE
        validTextView?.setOnClickListener {
            // An empty status message means no problems are reported, so the fixed valid string is
            // shown instead.
            var message = presenter.army.statusMessage
            if (message.isEmpty()) {
                message = getString(R.string.army_is_valid)
            }
            val dialog = ArmyValidityDialog.newInstance(message)
            dialog.show(supportFragmentManager, ArmyValidityDialog::class.java.name)
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (openDialog != null && openDialog!!.isShowing) {
            openDialog!!.dismiss()
            openDialog = null
        }
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
        // Also runs right after onCreate, so the presenter is refreshed and subscribed again each
        // time the activity comes to the foreground.
        presenter.subscribeTo(intent.getStringExtra("army_id")!!)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.army_builder, menu)
        // Both menu resources are inflated into the same menu, so their items appear together.
        menuInflater.inflate(R.menu.army_builder_print, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only print on KitKat or later and home return true; every other branch, including print
        // on older versions, falls through to super.onOptionsItemSelected.
        when(item.itemId) {
            R.id.print ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    showPrintDialog()
                    return true
                }
            R.id.edit_army_name -> {
                // The field starts empty, and Save passes its text, possibly null, to the
                // presenter.
                val editText = AppCompatEditText(this)
                openDialog = AlertDialog.Builder(this)
                        .setTitle(R.string.change_army_name_title)
                        .setView(editText)
                        .setPositiveButton(R.string.save) { _, _ ->
                            presenter.changeArmyName(editText.text?.toString())
                        }
                        .setNegativeButton(R.string.button_cancel, null)
                        .show()
            }
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.add_all_to_my_battle -> {
                presenter.addAllToMyBattle()
                // The toast is shown right after the call, whatever the presenter does.
                Toast.makeText(this, "All units added to My Battle", Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    // show a dialog asking the user to confirm printing the army
    private fun showPrintDialog() {
        // Only Yes starts printing, and always without custom images; No and Cancel both just
        // close the dialog.
        openDialog = AlertDialog.Builder(this)
                .setMessage(R.string.print_army_message)
                .setPositiveButton(R.string.button_yes) { _, _ -> doWebViewPrint(false) }
                .setNegativeButton(R.string.button_no, null)
                .setNeutralButton(R.string.button_cancel, null)
                .show()
    }

    private fun doWebViewPrint(useCustomImages: Boolean) {
        val webView = WebView(this)
        webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load any navigation itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // Printing from onPageFinished ensures the print adapter sees the fully rendered
                // HTML.
                createWebPrintJob(view)
                mWebView = null
            }
        }
        val htmlDocument = presenter.generateHtml(this, useCustomImages)
        webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null)
        mWebView = webView
    }

    private fun createWebPrintJob(webView: WebView) {
        val printManager = this.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val printAdapter: PrintDocumentAdapter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val jobName = presenter.getArmyName()
            // The named adapter overload is used only from Lollipop, falling back to "Azyr" when
            // the army has no name.
            printAdapter = webView.createPrintDocumentAdapter(jobName ?: "Azyr")
        } else {
            printAdapter = webView.createPrintDocumentAdapter()
        }
        val printJob = printManager.print(getString(R.string.app_name) + ": " + presenter.getArmyName(), printAdapter, PrintAttributes.Builder().build())
        mPrintJobs.add(printJob)
    }

    override fun updatePoints(points: Int, pointLimit: Int) {
        // For example, 1500 points with a limit of 2000 shows "1500/2000", while a limit of
        // Int.MAX_VALUE, meaning no limit, shows just "1500".
        pointTextView?.text = points.toString() + if (pointLimit < Int.MAX_VALUE) "/$pointLimit" else ""
    }

    override fun updateValidText(isValid: Boolean, shouldShow: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        validTextView?.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        validTextView?.setText(if (isValid) R.string.valid else R.string.invalid)
    }

    override fun updateToolbar(name: String, subtitle: String) {
        setTitle(name)
        toolbar?.subtitle = subtitle
    }
}
