package com.melvoto.ageofsigmar.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Adds spacing only to the right and bottom of items, never the left or top, so the outer edges of
 * the list stay flush.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "SpaceItemDecoration";
    private final int spacing;

    /**
     * Sets a distance between each item in a Recycler View
     *
     * @param spacing the size of the area you want between each element
     */
    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // get plain list spacing.
        if (layoutManager instanceof GridLayoutManager) {
            // Check right margin
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            renderRightMargin(outRect, view, parent, gridLayoutManager);

            // Check bottom margin
            renderBottomMargin(outRect, view, parent, gridLayoutManager);
        } else if (layoutManager instanceof LinearLayoutManager) {

            // Don't show a spacer on the last item in list
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)
                return;

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                outRect.right = spacing;
            } else {
                outRect.bottom = spacing;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            // Check right margin
            renderRightMargin(outRect, view, staggeredGridLayoutManager);

            // Check bottom margin
            renderBottomMargin(outRect, view);
        }
    }

    private void renderRightMargin(Rect outRect, View view, RecyclerView parent, GridLayoutManager gridLayoutManager) {
        int spanCount = gridLayoutManager.getSpanCount();
        int adapterPosition = parent.getChildAdapterPosition(view);

        // A view with no adapter position gets no right margin.
        if (adapterPosition == RecyclerView.NO_POSITION)
            return;

        // Don't add right margin for items spanning full width,
        // or items that are on the right edge of the grid
        if (gridLayoutManager.getSpanSizeLookup().getSpanSize(adapterPosition) == spanCount)
            return;

        // Span index spanCount - 1 is the right-most column.
        if (gridLayoutManager.getSpanSizeLookup().getSpanIndex(adapterPosition, spanCount) == spanCount - 1)
            return;

        // Apply a right margin
        outRect.right = spacing;
    }

    /**
     * Assumes each item occupies one span. With 10 items and 3 spans, 1 is left over, so the last
     * row starts at 9 and positions 0 to 8 get bottom spacing. With 9 items, none are left over
     * and the last row starts at 6.
     */
    private void renderBottomMargin(Rect outRect, View view, RecyclerView parent, GridLayoutManager gridLayoutManager) {
        int numberOfItems = gridLayoutManager.getItemCount();
        int leftOverItems = numberOfItems % gridLayoutManager.getSpanCount();

        // A completely filled last row holds exactly one span's worth of items
        int lastItemsStartingPosition = numberOfItems - (leftOverItems == 0 ? gridLayoutManager.getSpanCount() : leftOverItems);
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition >= (lastItemsStartingPosition))
            return;

        outRect.bottom = spacing;
    }

    private void renderRightMargin(Rect outRect, View view, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        int spanCount = staggeredGridLayoutManager.getSpanCount();
        // Views laid out by a StaggeredGridLayoutManager carry its LayoutParams, so this cast
        // holds.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();

        // Don't add right margin for items that are on the right edge of the grid
        if (spanIndex == spanCount -1)
            return;

        // Apply a right margin
        outRect.right = spacing;
    }

    /**
     * Unlike the grid case, items in the last row also get bottom spacing here. Only full-span
     * items are skipped.
     */
    private void renderBottomMargin(Rect outRect, View view) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        // Don't show spacing on items spanning full width
        if (layoutParams.isFullSpan())
            return;

        // Apply a bottom margin
        outRect.bottom = spacing;
    }

}
