/*
 * Base screen for option lists. onCreate inflates a layout holding a toolbar and a recycler.
 * setupCommonViews then makes the toolbar the action bar with an up arrow, and gives the recycler
 * a vertical linear layout and a grey divider decoration. Subclasses take over decoration by
 * overriding useManualRecyclerDecoration, and the up arrow closes the activity.
 */
package com.melvoto.epubviewer;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.epubviewer.fragments.DialogFragmentRecyclerDecor;

/**
 * Base class for recycler based option activities,
 * takes care of element initialization. (toolbar, recycler, etc.)
 */
public class ViewerOptionActivity extends AppCompatActivity {
    private Toolbar toolbar;
    protected RecyclerView recycler;
    protected DialogFragmentRecyclerDecor recyclerDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_basic_recycler_with_header);
        // Must come after setContentView, since the view lookups in setupCommonViews search the
        // layout inflated just above.
        setupCommonViews();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * Toolbar setup and finding the basic common views.
     */
    protected void setupCommonViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recycler = (RecyclerView) findViewById(R.id.contents_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is built even when a subclass opts out, so that subclass can still add
        // recyclerDecoration itself later.
        recyclerDecoration = new DialogFragmentRecyclerDecor(getResources().getColor(R.color.frag_contents_divider_grey));
        if (!useManualRecyclerDecoration()) recycler.addItemDecoration(recyclerDecoration);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen, and returning true marks the item as handled.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void setTitle(String title) {
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setTitle(title);
    }

    /**
     * Subclasses returning true handle the recycler decoration themselves, if they use any at all
     */
    protected boolean useManualRecyclerDecoration() {
        return false;
    }
}
