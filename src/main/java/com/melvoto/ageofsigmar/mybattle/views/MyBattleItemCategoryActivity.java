/*
 * Lists the My Battle items of one Type in a searchable grid and opens the chosen item in
 * MyBattleItemActivity. The presenter is given the type and calls back renderCategoryName and
 * renderResults. Each change in the search box goes to presenter.performSearch. When the detail
 * screen returns RESULT_OK after an add or remove, this screen also finishes with RESULT_OK,
 * passing the result up to its own caller.
 */
package com.melvoto.ageofsigmar.mybattle.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.common.utils.SpaceItemDecoration;
import com.melvoto.ageofsigmar.mybattle.adapters.MyBattleItemAdapter;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.mybattle.presenters.MyBattleCategoryPresenter;
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase;

import java.util.List;

public class MyBattleItemCategoryActivity extends AppCompatActivity implements MyBattleCategoryView {
  /**
   * Marks returns from the detail screen in onActivityResult.
   */
  private static final int REQUEST_VIEW_ITEM = 230;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.dialog_frag_my_battle_component_chooser_recycler_view) RecyclerView recyclerView;
  @BindView(R.id.search) EditText search;

  @BindDimen(R.dimen.divider) int divider;

  private MyBattleItemAdapter adapter;
  private MyBattleCategoryPresenter presenter;

  @OnTextChanged(R.id.search)
  void searched(CharSequence text) {
    presenter.performSearch(text.toString());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_frag_component_chooser);

    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Set by createStartIntent; without it the type is null and the grid has one column.
    Type type = (Type) getIntent().getSerializableExtra("type");

    adapter = new MyBattleItemAdapter(this);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new SpaceItemDecoration(divider));

    // Battleplans get two columns and every other type gets one. A header spans the full width:
    // with 2 spans a header takes 2 and each item takes 1, so items sit two to a row under it.
    final GridLayoutManager layoutManager = new GridLayoutManager(this, type == Type.BATTLEPLAN ? 2 : 1);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
      }
    });

    recyclerView.setLayoutManager(layoutManager);

    // renderResults writes into the adapter, so the adapter has to be set up before the presenter
    // exists to call back.
    presenter = new MyBattleCategoryPresenter(this);
    presenter.setType(type);
  }

  @Override
  public void renderCategoryName(String name) {
    setTitle(name);
    search.setHint(getString(R.string.activity_search_category_hint, name));
  }

  @Override
  public void renderResults(List<Object> warscrollBases) {
    adapter.setData(warscrollBases);
  }

  @Override
  public void onMyBattleItemClicked(WarscrollBase warscrollBase, Type type, boolean selected) {
    // The clicked item is cast to MyBattleItem, and the type and selected arguments are not passed
    // on.
    startActivityForResult(MyBattleItemActivity.getCreateIntent(this, ((MyBattleItem) warscrollBase)), REQUEST_VIEW_ITEM);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any other request or result goes to the superclass.
    if (requestCode == REQUEST_VIEW_ITEM && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Skips cleanup when onCreate never created a presenter.
    if (presenter == null) return;

    presenter.onDestroy();
  }

  /**
   * The type travels as a Serializable extra, which onCreate reads back.
   */
  public static Intent createStartIntent(Context context, Type type) {
    Intent intent = new Intent(context, MyBattleItemCategoryActivity.class);
    intent.putExtra("type", type);
    return intent;
  }
}
