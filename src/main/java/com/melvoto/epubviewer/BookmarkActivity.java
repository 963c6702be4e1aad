/*
 * Lists the saved bookmarks of one book and returns the chosen bookmark's page to the activity
 * that started it. The book is loaded from the id passed in the launch intent. The adapter reads
 * that book's bookmarks from BookmarkDb once, when it is created.
 */
package com.melvoto.epubviewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.epubviewer.fragments.DialogFragmentViewHolder;
import com.melvoto.epubviewer.models.Bookmark;
import com.melvoto.epubviewer.models.Epub;

import java.util.ArrayList;
import java.util.List;

public class BookmarkActivity extends ViewerOptionActivity {

    private static final String KEY_BOOK_ID = "key_book_id";
    private static final String KEY_BOOK_COVER = "key_book_cover";
    private static final String KEY_ONLY_GRID = "key_only_grid";
    private BookmarkAdapter adapter;
    Epub book;

    /**
     * Builds the launch intent. Only the book id travels, not the Epub itself, and onCreate
     * reloads the book from that id. When it is read back, the cover flag defaults to false.
     */
    public static Intent getIntent(Context context, Epub book, boolean hasCover, boolean onlyGrid) {
        Intent i = new Intent(context, BookmarkActivity.class);
        i.putExtra(KEY_BOOK_ID, book.getId());
        i.putExtra(KEY_BOOK_COVER, hasCover);
        i.putExtra(KEY_ONLY_GRID, onlyGrid);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the adapter is set, because the adapter constructor reads this book's
        // id.
        book = ContentManager.getBookById(getIntent().getStringExtra(KEY_BOOK_ID), this, getIntent().getBooleanExtra(KEY_BOOK_COVER, false));

        setTitle(R.string.bookmarks_list_title);
        recycler.setAdapter(getAdapter());
    }

    /**
     * Created on the first call and reused on every later one.
     */
    public BookmarkAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BookmarkAdapter();
        }
        return adapter;
    }

    private Epub getBook() {
        return book;
    }

    private class BookmarkAdapter extends RecyclerView.Adapter<BookmarkHolder> {

        private List<Bookmark> bookmarks = new ArrayList<>();

        /**
         * Bookmarks are loaded only when the book has an id; otherwise the list stays empty. They
         * arrive sorted by page in ascending order.
         */
        public BookmarkAdapter() {
            String id = getBook().getId();
            if (id != null)
                bookmarks = BookmarkDb.getBookmarks(id);
        }

        @Override
        public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(BookmarkActivity.this).inflate(R.layout.row_dialog_frag, parent, false);
            return new BookmarkHolder(rowView);
        }

        @Override
        public void onBindViewHolder(BookmarkHolder holder, int position) {
            holder.setupWithBookmark(bookmarks.get(position));
        }

        @Override
        public int getItemCount() {
            return bookmarks != null ? bookmarks.size() : 0;
        }
    }

    private class BookmarkHolder extends DialogFragmentViewHolder {

        private Bookmark bookmark;

        public BookmarkHolder(View itemView) {
            super(itemView);
        }

        public void setupWithBookmark(Bookmark bookmark) {
            this.bookmark = bookmark;
            this.title.setText(bookmark.getName());
        }

        @Override
        public void onClick(View v) {
            // The page goes back under the extra "result_page" with RESULT_OK, and the activity
            // closes, for whoever started it for a result.
            Intent data = new Intent();
            data.putExtra("result_page", bookmark.getPageNumber());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
