/*
 * Connects BattlePackItemActivity's annotated fields to the views, click handler and colour of its
 * layout; ButterKnife.bind(this) in onCreate builds one from the activity's decor view. The
 * constructor finds each required view by id and fails with a message naming the field if one is
 * missing. It also wires the purchase text to onPurchaseClicked and resolves the colour. unbind
 * reverses the view bindings.
 */
package com.melvoto.ageofsigmar.battlepacks.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;
import com.google.android.material.tabs.TabLayout;

public class BattlePackItemActivity_ViewBinding implements Unbinder {
  private BattlePackItemActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View packPurchaseTextView;

  public BattlePackItemActivity_ViewBinding(BattlePackItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BattlePackItemActivity_ViewBinding(final BattlePackItemActivity target, View source) {
    this.target = target;

    View view;
    target.battlePackImage = Utils.findRequiredViewAsType(source, R.id.battle_pack_item_image, "field 'battlePackImage'", SimpleDraweeView.class);
    target.packTitle = Utils.findRequiredViewAsType(source, R.id.battle_pack_item_title, "field 'packTitle'", TextView.class);
    target.packSummary = Utils.findRequiredViewAsType(source, R.id.battle_pack_item_summary, "field 'packSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.battle_pack_item_purchase_text, "field 'packPurchaseText' and method 'onPurchaseClicked'");
    target.packPurchaseText = Utils.castView(view, R.id.battle_pack_item_purchase_text, "field 'packPurchaseText'", TextView.class);
    packPurchaseTextView = view;
    // DebouncingOnClickListener drops quick repeat taps, so a double tap does not start two
    // purchase flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.battle_pack_item_recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);

    Context context = source.getContext();
    // Resolved with ContextCompat from the views' context, matching the @BindColor field.
    target.colour = ContextCompat.getColor(context, R.color.aos_blue);
  }

  @Override
  public void unbind() {
    BattlePackItemActivity target = this.target;
    // A second unbind fails fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.battlePackImage = null;
    target.packTitle = null;
    target.packSummary = null;
    target.packPurchaseText = null;
    target.recyclerView = null;
    target.toolbar = null;
    // The colour field is a primitive and is left as it is.
    target.tabs = null;

    packPurchaseTextView.setOnClickListener(null);
    packPurchaseTextView = null;
  }
}
