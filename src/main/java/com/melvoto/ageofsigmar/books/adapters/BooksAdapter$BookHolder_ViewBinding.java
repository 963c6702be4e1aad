/*
 * Binds and releases the thumbnail view of a BooksAdapter.BookHolder: the constructor finds the
 * required row_book_thumbnail view in the source layout and stores it on the holder, and unbind
 * clears it.
 */
package com.melvoto.ageofsigmar.books.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;

public class BooksAdapter$BookHolder_ViewBinding implements Unbinder {
  private BooksAdapter.BookHolder target;

  public BooksAdapter$BookHolder_ViewBinding(BooksAdapter.BookHolder target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.row_book_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    BooksAdapter.BookHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
  }
}
