/*
 * Connects BattlePacksActivity's toolbar and grid to its layout and reads the divider size and
 * column count from resources. unbind clears only the view fields; the two numbers are primitives
 * and stay set.
 */
package com.melvoto.ageofsigmar.battlepacks.views;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.ageofsigmar.R;

public class BattlePacksActivity_ViewBinding implements Unbinder {
  private BattlePacksActivity target;

  public BattlePacksActivity_ViewBinding(BattlePacksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BattlePacksActivity_ViewBinding(BattlePacksActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_bundles_recycler, "field 'recyclerView'", RecyclerView.class);

    Resources res = source.getContext().getResources();
    // The divider is read in whole pixels, matching the int field.
    target.divider = res.getDimensionPixelSize(R.dimen.divider);
    target.columnCount = res.getInteger(R.integer.battle_pack_column_count);
  }

  @Override
  public void unbind() {
    BattlePacksActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
