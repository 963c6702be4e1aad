/*
 * Draws a one-pixel divider under each visible row, inset twenty pixels inside the recycler's
 * horizontal padding on both sides. It reserves that pixel as a bottom offset on every item so the
 * line has room.
 */
package com.melvoto.epubviewer.fragments;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The recycler view decoration for the recycler views in the dialog fragments.
 */
public class DialogFragmentRecyclerDecor extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;
    private static final int WIDTH_PADDING = 20;
    private Drawable divider;

    public DialogFragmentRecyclerDecor(int dividerColour) {
        divider = new ColorDrawable(dividerColour);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft()+WIDTH_PADDING;
        // Example: a width of 400 with no padding gives left 20 and right 380, so each line is 360
        // pixels long.
        int right = parent.getWidth() - parent.getPaddingRight() - WIDTH_PADDING;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // The line starts just below the row's bottom margin, inside the gap that
            // getItemOffsets adds; the last row gets a line too.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + DIVIDER_HEIGHT;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }
}
