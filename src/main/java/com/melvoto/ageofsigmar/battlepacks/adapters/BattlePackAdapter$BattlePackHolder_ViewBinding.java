/*
 * Looks up the image, title and summary views of one battle pack row inside the given source view
 * by id, stores them in the matching holder fields, and sets those fields back to null on unbind.
 */
package com.melvoto.ageofsigmar.battlepacks.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;

public class BattlePackAdapter$BattlePackHolder_ViewBinding implements Unbinder {
  private BattlePackAdapter.BattlePackHolder target;

  @UiThread
  public BattlePackAdapter$BattlePackHolder_ViewBinding(BattlePackAdapter.BattlePackHolder target, View source) {
    this.target = target;

    // The three lookups use the same ids the holder declares in its @BindView annotations, so a
    // change to the layout ids must be made in both places.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.row_battlepack_image, "field 'imageView'", SimpleDraweeView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.row_battlepack_title, "field 'titleView'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.row_battlepack_summary, "field 'summary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BattlePackAdapter.BattlePackHolder target = this.target;
    // The stored target is cleared before the holder's fields are nulled, so a second unbind hits
    // this check and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.summary = null;
  }
}
