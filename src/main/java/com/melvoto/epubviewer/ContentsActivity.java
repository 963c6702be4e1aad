/*
 * Shows a book's contents in one of two RecyclerView forms, a text list of chapters and nested
 * subchapters or a grid of page thumbnails, and returns the chosen page to the caller. The caller
 * builds the launch Intent with getIntent, and onCreate loads the book and picks the starting
 * form. The menu switch toggles between the forms by swapping the layout manager, adapter and
 * divider decoration on the same recycler. Both adapters are created lazily and kept, so switching
 * back reuses them. Grid cells ask the shared thumbnail generator for images and ignore late
 * answers for positions they no longer show, and a tap in either form ends the activity through
 * goToPage.
 */
package com.melvoto.epubviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.epubviewer.fragments.DialogFragmentRecyclerDecor;
import com.melvoto.epubviewer.fragments.DialogFragmentViewHolder;
import com.melvoto.epubviewer.models.Chapter;
import com.melvoto.epubviewer.models.Epub;

import java.util.ArrayList;
import java.util.List;

public class ContentsActivity extends AppCompatActivity {
    private static final String KEY_BOOK_ID = "key_book_id";
    private static final String KEY_BOOK_COVER = "key_book_cover";
    private static final String KEY_ONLY_GRID = "key_only_grid";

    /**
     * Set from the launch extra in onCreate; when true, the text list and its menu switch are not
     * shown, even if the book has chapters.
     */
    boolean onlyGrid = false;

    /**
     * Only the book id travels in the Intent, and onCreate looks the book up again through
     * ContentManager with the cover flag. onCreate reads both flags back with false as the
     * default.
     */
    public static Intent getIntent(Context context, Epub book, boolean hasBookCover, boolean onlyGrid) {
        Intent intent = new Intent(context, ContentsActivity.class);
        intent.putExtra(KEY_BOOK_ID, book.getId());
        intent.putExtra(KEY_BOOK_COVER, hasBookCover);
        intent.putExtra(KEY_ONLY_GRID, onlyGrid);
        return intent;
    }

    private ContentsAdapter contentsAdapter;
    private ContentsGridAdapter contentsGridAdapter;
    Epub book;
    private BookThumbnailGenerator bookThumbnailGenerator;
    protected RecyclerView recycler;
    protected DialogFragmentRecyclerDecor recyclerDecoration;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_contents_grid);
        // Must run first, because it assigns toolbar and recycler, which the rest of onCreate
        // uses.
        setupCommonViews();
        onlyGrid = getIntent().getBooleanExtra(KEY_ONLY_GRID, false);
        book = ContentManager.getBookById(getIntent().getStringExtra(KEY_BOOK_ID), this, getIntent().getBooleanExtra(KEY_BOOK_COVER, false));
        bookThumbnailGenerator = (BookThumbnailGenerator) findViewById(R.id.contents_thumbnail_generator);
        // The generator is set up before any adapter is attached, because grid cells request
        // thumbnails from it as soon as they bind.
        bookThumbnailGenerator.setup(getBook(), this);
        toolbar.setTitle(R.string.contents_title);

        // The text list is the starting form only when the book has chapters and grid-only mode is
        // off. In every other case, including a book that could not be loaded, the grid is shown.
        if (needsTableOfContents() && !onlyGrid) {
        	setupTextualContentsAdapter();
        } else {
            setupRecyclerForGridView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Same test as onCreate, so the switch item is offered only when the text list is
        // possible.
        if (needsTableOfContents() && !onlyGrid) {
        	getMenuInflater().inflate(R.menu.menu_contents, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupCommonViews closes the activity without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.viewer_switch) {
            switchView();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private Epub getBook() {
        return book;
    }

    private void setupCommonViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recycler = (RecyclerView) findViewById(R.id.contents_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // One shared divider instance: it is added for the text list and removed for the grid, so
        // both calls must use this same object.
        recyclerDecoration = new DialogFragmentRecyclerDecor(getResources().getColor(R.color.frag_contents_divider_grey));

        // Because the default override returns true, the divider is not added here;
        // setupTextualContentsAdapter adds it instead.
        if (!useManualRecyclerDecoration()) {
            recycler.addItemDecoration(recyclerDecoration);
        }
    }

    /**
     * A subclass can return false to have the divider added as soon as the views are built.
     */
    protected boolean useManualRecyclerDecoration() {
        return true;
    }

    private void switchView() {
        // With no adapter attached, the text list is chosen; from the text list it goes to the
        // grid, and from the grid back to the text list.
        if (recycler.getAdapter() == null) {
            setupTextualContentsAdapter();
        } else if (recycler.getAdapter() instanceof ContentsAdapter) {
            setupRecyclerForGridView();
        } else {
            // The grid is being left, so queued thumbnail generations for its cells are cancelled
            // before the text list takes over.
            bookThumbnailGenerator.cancelQueuedGenerations();
            setupTextualContentsAdapter();
        }
    }

    private void setupRecyclerForGridView() {
        // The column count comes from a resource and can differ by screen configuration;
        // ContentsGridViewHolder reads the same value to size its cells.
        int columnCount = getResources().getInteger(R.integer.contents_grid_view_column_count);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
        recycler.setLayoutManager(gridLayoutManager);
        // The grid has no dividers; removing a decoration that was never added has no effect.
        recycler.removeItemDecoration(recyclerDecoration);
        recycler.setAdapter(getContentsGridAdapter());
    }

    public boolean needsTableOfContents() {
        // False for a null book as well as for a book with no chapters, and either case sends
        // onCreate to the grid.
        return book != null && !book.getChapters().isEmpty();
    }

    private void setupTextualContentsAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(getContentsAdapter());
        recycler.addItemDecoration(recyclerDecoration);
    }

    /**
     * Created once and kept, so the flattened chapter list is built only on first use.
     */
    private ContentsAdapter getContentsAdapter() {
        if (contentsAdapter == null) {
            contentsAdapter = new ContentsAdapter(getBook());
        }
        return contentsAdapter;
    }

    private ContentsGridAdapter getContentsGridAdapter() {
        if (contentsGridAdapter == null) {
            contentsGridAdapter = new ContentsGridAdapter(getBook());
        }
        return contentsGridAdapter;
    }

    /**
     * Hands the page to the caller as the result_page extra with RESULT_OK, then closes. Grid taps
     * pass the cell position and chapter taps pass the chapter's page.
     */
    private void goToPage(int page) {
        Intent intent = new Intent();
        intent.putExtra("result_page", page);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Grid cell for one page thumbnail, with a spinner shown until the image arrives.
     */
    private class ContentsGridViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, BookThumbnailGenerator.BookThumbnailGeneratorUser {

        private ImageView thumbnail;
        private ProgressBar progressBar;

        public ContentsGridViewHolder(View itemView, Epub epub) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.row_contents_grid_thumbnail);
            progressBar = (ProgressBar) itemView.findViewById(R.id.row_contents_grid_loading);

            //manually set the height so the cell keeps the page's aspect ratio at the column width
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Example: a 1080 px wide screen with 3 columns gives 360 px per column, and a 600 by
            // 800 page then gives 360 / 600 * 800 = 480 px of cell height.
            float columnWidth = (ContentsActivity.this.getResources().getDisplayMetrics().widthPixels)
                    / ((float) ContentsActivity.this.getResources().getInteger(R.integer.contents_grid_view_column_count));
            // Index 0 is used as the page width and index 1 as the page height.
            float[] pageSize = epub.getPageWidthAndHeight();
            float pageHeightInPx = columnWidth/pageSize[0]*pageSize[1];
            layoutParams.height = (int) pageHeightInPx;
            itemView.setLayoutParams(layoutParams);
        }

        public void setupWithPagePosition(int position) {
            // Clears the image left from the page this recycled cell showed before and shows the
            // spinner until the new thumbnail arrives.
            thumbnail.setImageBitmap(null);
            itemView.setOnClickListener(this);
            progressBar.setVisibility(View.VISIBLE);
            bookThumbnailGenerator.getThumbnail(position, this);
        }

        @Override
        public void onThumbnailAvailable(int pagePosition, Bitmap thumbnailBitmap) {
            // A recycled cell may receive the thumbnail for the page it showed earlier; this
            // position check drops such results so a wrong image is not displayed.
            if (pagePosition == getAdapterPosition()) {
                thumbnail.setImageBitmap(thumbnailBitmap);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // The adapter position is used as the page index, matching the grid adapter's item
            // count of one cell per page.
            ContentsActivity.this.goToPage(getAdapterPosition());
        }
    }

    /**
     * List row for one chapter or subchapter; the title view comes from DialogFragmentViewHolder.
     */
    private class ContentsViewHolder extends DialogFragmentViewHolder implements View.OnClickListener {

        private Chapter chapter;

        public ContentsViewHolder(View itemView) {
            super(itemView);
        }

        public void setUp(ChapterModel chapterModel) {
            chapter = chapterModel.chapter;
            title.setText(chapter.getTitle());
            // Top-level chapters get a white row, and every nested level gets a light grey one.
            int backgroundColor = chapterModel.type == ChapterType.CHAPTER ? Color.WHITE : Color.parseColor("#E5E5E5");
            itemView.setBackgroundColor(backgroundColor);
            // The value returned is already in pixels, so the cast only drops the fraction.
            float paddingInDp = paddingForChapterType(chapterModel.type);
            int paddingInPx = (int) paddingInDp;
            title.setPadding(paddingInPx, title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
        }

        private float paddingForChapterType(ChapterType type) {
            // Example: at a display density of 2.0, a subchapter gets 20 dp, converted to 40 px,
            // and a chapter gets 10 dp, converted to 20 px.
            float paddingInDp = type == ChapterType.SUBCHAPTER ? 20 : 10;
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingInDp,
                    itemView.getContext().getResources().getDisplayMetrics());
        }

        @Override
        public void onClick(View view) {
            // Sends the chapter's own page number, not the row position.
            ContentsActivity.this.goToPage(this.chapter.getPage());
        }
    }

    /**
     * One cell per page of the book; with a null book the grid is empty.
     */
    public class ContentsGridAdapter extends RecyclerView.Adapter<ContentsGridViewHolder> {

        private Epub book;

        public ContentsGridAdapter(Epub book) {
            this.book = book;
        }

        @Override
        public ContentsGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contents_grid_item, parent, false);
            // The book is passed so each cell can size itself to the page's aspect ratio.
            return new ContentsGridViewHolder(view, book);
        }

        @Override
        public void onBindViewHolder(ContentsGridViewHolder holder, int position) {
            holder.setupWithPagePosition(position);
        }

        @Override
        public int getItemCount() {
            return book != null ? book.getNumberOfPages() : 0;
        }
    }

    /**
     * Flattens the chapter tree into one list in reading order, with each chapter followed by its
     * subchapters.
     */
    public class ContentsAdapter extends RecyclerView.Adapter<ContentsViewHolder> {

        private List<ChapterModel> chapters = new ArrayList<>();

        public ContentsAdapter(Epub book) {
            // A null book leaves the list empty, giving zero rows.
            if (book == null) { return; }
            for (Chapter chapter : book.getChapters()) {
                addChapterModel(chapter, ChapterType.CHAPTER);
            }
        }

        /**
         * Depth-first: adds the chapter, then recurses into its subchapters, and every nested
         * entry at any depth is marked SUBCHAPTER. Example: chapter A with subchapter A1, which
         * has A1a, yields A as CHAPTER, then A1 and A1a as SUBCHAPTER.
         */
        private void addChapterModel(Chapter chapter, ChapterType type) {
            ChapterModel chapterModel = new ChapterModel(chapter, type);
            chapters.add(chapterModel);

            List<Chapter> subchapters = chapter.getSubchapters();
            for (Chapter subchapter : subchapters) {
                addChapterModel(subchapter, ChapterType.SUBCHAPTER);
            }
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }

        @Override
        public void onBindViewHolder(ContentsViewHolder holder, int position) {
            holder.setUp(chapters.get(position));
        }

        @Override
        public ContentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dialog_frag, parent, false);
            return new ContentsViewHolder(view);
        }
    }

    /**
     * Pairs a chapter with its level for one row of the text list.
     */
    private class ChapterModel {
        private Chapter chapter;
        private ChapterType type;

        public ChapterModel(Chapter chapter, ChapterType type) {
            this.chapter = chapter;
            this.type = type;
        }
    }

    /**
     * Only two levels are drawn: CHAPTER for top-level entries and SUBCHAPTER for anything nested
     * below them.
     */
    private enum ChapterType {
        SUBCHAPTER, CHAPTER
    }
}
