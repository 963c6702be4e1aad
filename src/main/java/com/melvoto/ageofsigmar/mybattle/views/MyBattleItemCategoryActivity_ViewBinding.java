/*
 * Binds MyBattleItemCategoryActivity's toolbar, list and search box, forwards each text change in
 * the search box to its searched method, and reads the divider dimension into the activity. unbind
 * nulls the fields, detaches the same watcher it added, and throws if called a second time.
 */
package com.melvoto.ageofsigmar.mybattle.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.ageofsigmar.R;

public class MyBattleItemCategoryActivity_ViewBinding implements Unbinder {
  private MyBattleItemCategoryActivity target;

  private View search;
  /**
   * Kept so that unbind removes exactly the instance it added.
   */
  private TextWatcher searchTextWatcher;

  public MyBattleItemCategoryActivity_ViewBinding(MyBattleItemCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBattleItemCategoryActivity_ViewBinding(final MyBattleItemCategoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_frag_my_battle_component_chooser_recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'searched'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    search = view;
            // Only onTextChanged forwards the text; the before and after callbacks do nothing.
            searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.searched(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };

    ((TextView) view).addTextChangedListener(searchTextWatcher);
    // getDimensionPixelSize converts the dimension to whole pixels and never returns zero for a
    // nonzero size.
    target.divider = source.getContext().getResources().getDimensionPixelSize(R.dimen.divider);
  }

  @Override
  public void unbind() {
            MyBattleItemCategoryActivity target = this.target;

    // A second unbind throws, because the target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
            this.target = null;

    target.toolbar = null;
            target.recyclerView = null;
            target.search = null;

    ((TextView) search).removeTextChangedListener(searchTextWatcher);

            searchTextWatcher = null;
            search = null;

  }
}
