/*
 * Finds the single text view of a simple text row by id, puts it in the holder's textView field,
 * and sets that field back to null on unbind.
 */
package com.melvoto.ageofsigmar.battlepacks.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.ageofsigmar.R;

public class BattlePackChildAdapter$ChildHolder_ViewBinding implements Unbinder {
  private BattlePackChildAdapter.ChildHolder target;

  @UiThread
  public BattlePackChildAdapter$ChildHolder_ViewBinding(BattlePackChildAdapter.ChildHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.row_simple_text_item_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BattlePackChildAdapter.ChildHolder target = this.target;
    // The target is cleared first, so a second unbind throws rather than touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
