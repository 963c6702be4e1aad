/*
 * Frame that shows either a spinner or an image, swapping them while work is in progress. Every
 * constructor inflates the same child layout and reads the image from the custom src attribute.
 */
package com.melvoto.ageofsigmar.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melvoto.ageofsigmar.R;

public class WorkableImageView extends FrameLayout {

    private ProgressBar progressBar;
    private ImageView imageView;
    /**
     * Mirrors which child is visible; it changes only through setWorking.
     */
    private boolean working;

    public WorkableImageView(final Context context) {

        super(context);

        instantiate(context, null);
    }

    public WorkableImageView(final Context context, final AttributeSet attrs) {

        super(context, attrs);

        instantiate(context, attrs);
    }

    public WorkableImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        instantiate(context, attrs);
    }

    public WorkableImageView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        instantiate(context, attrs);
    }

    /**
     * Runs inside every constructor, before any other children exist, so the inflated children sit
     * at indices 0 and 1. The layout must list the progress bar first and the image second, or the
     * casts fail.
     */
    private void instantiate(final Context context, final AttributeSet attrs) {

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WorkableImageView, 0, 0);
        // Falls back to 0 when src is absent, as with the one-argument constructor, which passes
        // null attributes.
        final int imageId = attributes.getResourceId(R.styleable.WorkableImageView_src, 0);
        attributes.recycle();

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_server_image, this, true);

        progressBar = (ProgressBar) getChildAt(0);
        imageView = (ImageView) getChildAt(1);

        progressBar.setVisibility(View.GONE);

        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(imageId);
    }

    public boolean isWorking() {

        return working;
    }

    public void setWorking(final boolean working) {

        this.working = working;
        // Exactly one of the two children is visible at a time.
        progressBar.setVisibility(working ? View.VISIBLE : View.GONE);
        imageView.setVisibility(working ? View.GONE : View.VISIBLE);
    }

    public void setImageResource(final int imageId) {

        imageView.setImageResource(imageId);
    }

    public void setImageAlpha(final float alpha) {

        // Sets the alpha of the whole image view, not of its drawable.
        imageView.setAlpha(alpha);
    }
}
