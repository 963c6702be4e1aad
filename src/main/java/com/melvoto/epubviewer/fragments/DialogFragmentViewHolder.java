package com.melvoto.epubviewer.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.epubviewer.R;

/**
 * Base view holder for dialog fragment rows, binding the title and thumbnail views
 */
public abstract class DialogFragmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected TextView title;
    protected SimpleDraweeView thumbnail;

    /**
     * The row layout must contain both ids. If either is missing, its field is null.
     */
    public DialogFragmentViewHolder(View v) {
        super(v);
        this.title = (TextView) v.findViewById(R.id.row_dialog_frag_title);
        this.thumbnail = (SimpleDraweeView) v.findViewById(R.id.row_dialog_frag_thumbnail);
        // Subclasses receive these row clicks through their own onClick.
        v.setOnClickListener(this); // the whole row is clickable
    }
}
