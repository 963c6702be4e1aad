/*
 * Connects an AboutDialog to its inflated menu view. The constructor finds each required row by id
 * and installs a debouncing click listener that calls the matching package-private handler on the
 * target. It keeps each row view so the listener can be released later. unbind reverses this by
 * clearing the target, every listener and every stored view. It may run once only; a second call
 * throws IllegalStateException.
 */
package com.melvoto.ageofsigmar.common.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoto.ageofsigmar.R;

public class AboutDialog_ViewBinding implements Unbinder {
  private AboutDialog target;

  private View legalTextView;
  private View privacyPolicyView;
  private View fontLicenceView;
  private View gwWebsiteView;
  private View blaAppView;
  private View restorePurchasesView;

  @UiThread
  public AboutDialog_ViewBinding(final AboutDialog target, View view) {
    this.target = target;

    // findRequiredView throws if the id is absent from the inflated layout, and the description
    // string names the handler in that error.
    View view2 = Utils.findRequiredView(view, R.id.home_menu_legal_text, "method 'legalTextClicked'");
    legalTextView = view2;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls the handler once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.legalTextClicked();
      }
    });

    view2 = Utils.findRequiredView(view, R.id.home_menu_privacy_policy, "method 'privacyPolicyClicked'");
    privacyPolicyView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicyClicked();
      }
    });

    view2 = Utils.findRequiredView(view, R.id.home_menu_font_license, "method 'fontLicenceClicked'");
    fontLicenceView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontLicenceClicked();
      }
    });

    view2 = Utils.findRequiredView(view, R.id.home_menu_games_workshop, "method 'gwWebsiteClicked'");
    gwWebsiteView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gwWebsiteClicked();
      }
    });

    view2 = Utils.findRequiredView(view, R.id.home_menu_bla, "method 'blaAppClicked'");
    blaAppView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blaAppClicked();
      }
    });

    view2 = Utils.findRequiredView(view, R.id.home_menu_restore_purchases, "method 'restorePurchasesClicked'");
    restorePurchasesView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restorePurchasesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the check above.
    target = null;

    // Removing each listener drops the anonymous classes that hold the dialog, so the views no
    // longer keep it reachable.
    legalTextView.setOnClickListener(null);
    legalTextView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    fontLicenceView.setOnClickListener(null);
    fontLicenceView = null;
    gwWebsiteView.setOnClickListener(null);
    gwWebsiteView = null;
    blaAppView.setOnClickListener(null);
    blaAppView = null;
    restorePurchasesView.setOnClickListener(null);
    restorePurchasesView = null;
  }
}
