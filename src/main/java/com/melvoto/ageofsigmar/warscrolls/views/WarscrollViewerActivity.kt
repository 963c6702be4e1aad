package com.melvoto.ageofsigmar.warscrolls.views

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.reader.ViewerJumpToActivity
import com.melvoto.ageofsigmar.warscrolls.api.WarscrollsManager
import com.melvoto.ageofsigmar.warscrolls.getWarscrollBaseForItem
import com.melvoto.epubviewer.ContentManager
import com.melvoto.epubviewer.ViewerActivity

/**
 * Reader for a warscroll or a battle item (battle plan, time of war, allegiance abilities).
 * Started with "BOOK_ID", "BOOK_TITLE" and the item's Type under "key_book_type". From My Battle
 * it also gets the ids of all battle items under "key_seamless_books"; the toolbar then offers a
 * jump to any of them without leaving the reader.
 */
class WarscrollViewerActivity : ViewerActivity() {

    companion object {
        const val KEY_BOOK_TYPE = "key_book_type"
        const val KEY_SEAMLESS_BOOKS = "key_seamless_books"
        private const val REQUEST_JUMP_TO = 3

        /**
         * The jump-to list expects its items grouped in this order.
         */
        private val JUMP_TO_ORDER = listOf(Type.BATTLEPLAN, Type.TIME_OF_WAR, Type.ALLEGIANCE_ABILITIES, Type.WARSCROLL)
    }

    /**
     * The type of the item being read; it changes with each jump.
     */
    private var bookType: Type? = null
    private var seamlessBooks: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before the base class opens the book.
        bookType = intent.getSerializableExtra(KEY_BOOK_TYPE) as Type?
        seamlessBooks = intent.getStringArrayListExtra(KEY_SEAMLESS_BOOKS)
        super.onCreate(savedInstanceState)
        showItemName()
    }

    /**
     * Titles the toolbar with the stored name of the item being read, when its record is found.
     */
    private fun showItemName() {
        val type = bookType ?: return
        book?.getWarscrollBaseForItem(type)?.name?.let { supportActionBar?.title = it }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (!seamlessBooks.isNullOrEmpty()) {
            menuInflater.inflate(R.menu.menu_warscroll_viewer, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.viewer_jump_to -> {
                openJumpTo()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The seamless books are My Battle items, so each one has a stored type to group by.
     */
    private fun openJumpTo() {
        val items = seamlessBooks!!
            .sortedBy { JUMP_TO_ORDER.indexOf(WarscrollsManager.getTypeById(it)) }
            .mapNotNull { ContentManager.getBookById(it, this, viewerConfig.hasCover()) }
        startActivityForResult(ViewerJumpToActivity.getIntent(this, items), REQUEST_JUMP_TO)
    }

    /**
     * The chosen item comes back under "result_item" and replaces the one being read, titled with
     * its stored name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_JUMP_TO && resultCode == RESULT_OK && data != null) {
            val itemId = data.getStringExtra("result_item") ?: return
            bookType = WarscrollsManager.getTypeById(itemId)
            openBook(itemId, null)
            showItemName()
        }
    }
}
