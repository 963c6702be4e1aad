/*
 * Fills and clears the two annotated view fields of RootNavigationActivity; ButterKnife.bind
 * creates it.
 */
package com.melvoto.ageofsigmar.common.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.ageofsigmar.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class RootNavigationActivity_ViewBinding implements Unbinder {
  private RootNavigationActivity target;

  @UiThread
  public RootNavigationActivity_ViewBinding(RootNavigationActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RootNavigationActivity_ViewBinding(RootNavigationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so a layout mismatch fails at bind
    // time.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RootNavigationActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
    target.constraintLayout = null;
  }
}
