/*
 * Connects MyBattleItemActivity's annotated fields to views in its window and routes clicks on the
 * add and purchase groups to its handler methods, following ButterKnife's Unbinder contract. The
 * constructor fills each field through Utils.findRequiredViewAsType, which fails when a view is
 * missing or has the wrong type. unbind nulls those fields, removes both click listeners and may
 * be called only once.
 */
package com.melvoto.ageofsigmar.mybattle.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.common.ui.WorkableImageView;

public class MyBattleItemActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MyBattleItemActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; the purchase group has no field on
   * the activity.
   */
  private View purchaseGroup;
  private View addGroup;

  public MyBattleItemActivity_ViewBinding(MyBattleItemActivity target) {
            // Searches the whole window, starting from the decor view.
            this(target, target.getWindow().getDecorView());
    }

  public MyBattleItemActivity_ViewBinding(final MyBattleItemActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buyOpenDownloadText = Utils.findRequiredViewAsType(source, R.id.dialog_frag_component_item_purchase_text, "field 'buyOpenDownloadText'", TextView.class);
    target.buyOpenDownloadIcon = Utils.findRequiredViewAsType(source, R.id.dialog_frag_component_item_purchase_icon, "field 'buyOpenDownloadIcon'", WorkableImageView.class);
            // A single lookup serves both the add field and its click handler.
            View view = Utils.findRequiredView(source, R.id.dialog_frag_component_item_add_group, "field 'add' and method 'addToMyBattleClicked'");
    target.add = Utils.castView(view, R.id.dialog_frag_component_item_add_group, "field 'add'", LinearLayout.class);
            addGroup = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a double tap toggles the selection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToMyBattleClicked();
      }
    });
    target.addText = Utils.findRequiredViewAsType(source, R.id.dialog_frag_component_item_add_text, "field 'addText'", TextView.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.dialog_frag_component_item_add_icon, "field 'addIcon'", WorkableImageView.class);
            target.progress = Utils.findRequiredViewAsType(source, R.id.dialog_frag_component_item_progress, "field 'progress'", ProgressBar.class);
            target.image = Utils.findRequiredViewAsType(source, R.id.dialog_frag_component_item_header_image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_frag_component_item_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.dialog_frag_component_item_summary, "field 'description'", TextView.class);
            // The purchase group is looked up only to attach the click handler.
            view = Utils.findRequiredView(source, R.id.dialog_frag_component_item_purchase_group, "method 'buyPuchaseClicked'");
            purchaseGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyPuchaseClicked();
      }
    });
  }

  @Override
  public void unbind() {
            MyBattleItemActivity target = this.target;

    // A second unbind throws instead of failing on already-nulled listeners.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

            this.target = null;

    target.toolbar = null;
            target.buyOpenDownloadText = null;
            target.buyOpenDownloadIcon = null;
            target.add = null;
            target.addText = null;
            target.addIcon = null;
            target.progress = null;
            target.image = null;
            target.title = null;
            target.description = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    addGroup.setOnClickListener(null);

            addGroup = null;

    purchaseGroup.setOnClickListener(null);

            purchaseGroup = null;
  }
}
