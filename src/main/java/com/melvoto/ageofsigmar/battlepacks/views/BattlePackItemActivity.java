/*
 * Detail screen for one battle pack: header text, an image, a purchase button and four tabs whose
 * selected list shows in a RecyclerView. onCreate binds the views, sets up the presenter from the
 * id or product id in the intent, and only then adds the tabs. The presenter calls renderItem and
 * renderTabs right away and again whenever the pack changes. Purchases run through a
 * PurchaseDownloadManager whose results come to PurchaseCallback, which re-runs content set-up on
 * success or shows a snackbar or dialog otherwise.
 */
package com.melvoto.ageofsigmar.battlepacks.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.battlepacks.adapters.BattlePackChildAdapter;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.battlepacks.presenters.BattlePackItemPresenter;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.api.PurchaseDownloadManager;
import com.melvoto.ageofsigmar.common.billing.IabResult;
import com.melvoto.ageofsigmar.common.billing.Purchase;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.common.utils.Util;
import com.melvoto.ageofsigmar.subscriptions.views.SubscriptionsActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BattlePackItemActivity extends AppCompatActivity implements BattlePackItemView {

    private static final String TAG = "BattlePackItemActivity";

    /**
     * Intent extras: ITEM_KEY carries a pack id and ITEM_PRODUCT_KEY a store product id. onCreate
     * checks ITEM_KEY first, so it wins if both are set.
     */
    private static final String ITEM_KEY = "itemKey";
    private static final String ITEM_PRODUCT_KEY = "itemProductKey";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabs) TabLayout tabs;

    @BindView(R.id.battle_pack_item_image) SimpleDraweeView battlePackImage;
    @BindView(R.id.battle_pack_item_title) TextView packTitle;
    @BindView(R.id.battle_pack_item_summary) TextView packSummary;
    /**
     * Ignores taps on packs that are not on sale. Otherwise it starts the purchase flow for the
     * pack's product identifier, and the outcome arrives in
     * PurchaseCallback.onPurchaseFlowCompleted.
     */
    @OnClick(R.id.battle_pack_item_purchase_text)
    public void onPurchaseClicked() {

        if (!presenter.getBattlePack().isOnSale()) {
            return;
        }

        purchaseManager.beginPurchase(presenter.getBattlePack().getProductIdentifier());
    }
    @BindView(R.id.battle_pack_item_purchase_text) TextView packPurchaseText;

    @BindView(R.id.battle_pack_item_recycler) RecyclerView recyclerView;

    @BindColor(R.color.aos_blue) int colour;

    private PurchaseDownloadManager purchaseManager;
    private BattlePackItemPresenter presenter;
    private BattlePackChildAdapter adapter;
    private TabLayout.OnTabSelectedListener tabListener;

    /**
     * Kept so that onDestroy can dismiss it; a dialog still showing when the activity is destroyed
     * would leak its window.
     */
    private AlertDialog openDialog;

    public static Intent getIntent(Context context, String id) {

        Intent intent = new Intent(context, BattlePackItemActivity.class);
        intent.putExtra(ITEM_KEY, id);
        return intent;
    }

    public static Intent getPIdIntent(Context context, String id) {

        Intent intent = new Intent(context, BattlePackItemActivity.class);
        intent.putExtra(ITEM_PRODUCT_KEY, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battle_pack_item);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter must exist before the presenter is given a pack, because setting the pack
        // renders the tabs at once and their listener feeds this adapter.
        adapter = new BattlePackChildAdapter();

        presenter = new BattlePackItemPresenter(this);

        // With neither extra, or with an id that matches no pack, no pack text, tab lists or image
        // are rendered.
        if (getIntent().hasExtra(ITEM_KEY)) {
            presenter.setBattlePackId(getIntent().getStringExtra(ITEM_KEY));
        } else if (getIntent().hasExtra(ITEM_PRODUCT_KEY)) {
            presenter.setBattlePackProductId(getIntent().getStringExtra(ITEM_PRODUCT_KEY));
        }

        presenter.updateImage();

        purchaseManager = new PurchaseDownloadManager(this, new PurchaseCallback(this));

        // Tabs are added after renderTabs has registered its listener. TabLayout selects the first
        // tab added to an empty layout, which fires onTabSelected and fills the list with the
        // warscroll titles. The label order must match the list order built in
        // BattlePackItemPresenter.updateTabs.
        tabs.addTab(tabs.newTab().setText("Warscrolls"));
        tabs.addTab(tabs.newTab().setText("Times of War"));
        tabs.addTab(tabs.newTab().setText("Battleplans"));
        tabs.addTab(tabs.newTab().setText("Abilities"));

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {

        // Dismiss the dialog if we are showing one.
        if (openDialog != null && openDialog.isShowing()) {
            openDialog.dismiss();
            openDialog = null;
        }

        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Billing results are consumed by the presenter's helper; only unhandled ones reach the
        // default handling.
        if (presenter.onActivityResult(requestCode, resultCode, data)) {

            return;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void renderItem(BattlePack item) {

        packTitle.setText(item.getTitle());
        packSummary.setText(item.getSummary());
        // Packs not on sale show Unavailable instead of their purchase label, and
        // onPurchaseClicked ignores taps on them.
        packPurchaseText.setText(item.isOnSale() ? item.getPurchaseButtonLabel() : "Unavailable");
    }

    @Override
    public void renderTabs(final List<ArrayList<String>> content) {

        tabs.setSelectedTabIndicatorColor(colour);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // renderTabs runs again on each pack change, so the previous listener is removed first.
        // Otherwise several listeners would each push their own, older content into the adapter.
        if (tabListener != null) {
            tabs.removeOnTabSelectedListener(tabListener);
        }
        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes directly into content, so content must hold one list
                // per tab, in the same order.
                adapter.update(content.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabs.addOnTabSelectedListener(tabListener);
    }

    @Override
    public void renderImage(Uri imageUrl) {
        battlePackImage.setImageURI(imageUrl);
    }

    /**
     * Shows the error dialog only when called on the main thread and the activity is not
     * finishing; a call from any other thread shows nothing.
     */
    private void showPurchaseError() {

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {

            // Only apply changes if this is the main thread.
            if (!isFinishing()) {
                openDialog = new AlertDialog.Builder(this).setTitle(R.string.required_purchases_error_title)
                        .setMessage(R.string.required_purchases_battlepack_error_message)
                        .setPositiveButton(R.string.required_purchase_error_positive, null)
                        .show();
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Static and holding only a WeakReference, so the purchase manager that keeps this callback
     * does not keep a destroyed activity alive. Each callback re-reads the reference and does
     * nothing once it is cleared.
     */
    private static class PurchaseCallback implements PurchaseDownloadManager.Listeners {

        private WeakReference<BattlePackItemActivity> weakActivity;

        public PurchaseCallback(BattlePackItemActivity activity) {
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void subscriptionClicked() {
            if (weakActivity.get() == null) {
                return;
            }

            weakActivity.get().startActivity(new Intent(weakActivity.get(), SubscriptionsActivity.class));
        }

        @Override
        public void onPurchaseFlowCompleted(IabResult result, Purchase info) {
            final BattlePackItemActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }

            // Shared by both set-up calls below: an unsuccessful HTTP response or a failed call
            // shows the purchase error dialog.
            Callback<Boolean> resultListener = new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    final BattlePackItemActivity activity = weakActivity.get();
                    // A successful set-up is no error; the pack's new state shows through its listener.
                    if (activity == null || response.isSuccessful()) {
                        return;
                    }

                    activity.showPurchaseError();
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    final BattlePackItemActivity activity = weakActivity.get();
                    if (activity == null) {
                        return;
                    }

                    activity.showPurchaseError();
                }
            };

            // A successful purchase triggers a content set-up through ApiManager.
            if (result.isSuccess()) {
                ApiManager.setUpContent(resultListener);
            } else if (result.getResponse() == 7) {
                if (activity.isFinishing()) {
                    return;
                }
                ApiManager.setUpContent(resultListener);
                Snackbar.make(activity.getWindow().getDecorView().getRootView(), R.string.purchase_response_battlepack_already_owned, Snackbar.LENGTH_SHORT).show();
            } else if (result.getResponse() == 1 || result.getResponse() == -1005) {
                // User cancelled
                Util.log("User cancelled purchase.");
            } else {
                // Any other response shows a long error snackbar.
                Snackbar.make(activity.getWindow().getDecorView().getRootView(), R.string.purchase_battlepack_error, Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        public void battlePackClicked(String id) {
            final BattlePackItemActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }

            // Opens another detail screen by pack id, on top of this one.
            activity.startActivity(BattlePackItemActivity.getIntent(activity, id));
        }

        @Override
        public void bookClicked(String id, Type type) {
        }
    }
}
