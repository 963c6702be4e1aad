/*
 * Shows one My Battle item on a detail screen and drives its single action button through its
 * open, download and purchase states. onCreate loads the item from the default Realm by the id
 * extra and picks up any download already running for it in Downloader. refreshItem then redraws
 * the button from the loader state, and the add group from the purchased state. A click on the
 * action group offers to cancel a running download, opens the item in the warscroll viewer, starts
 * a BookDownloaderAsync, or hands over to PurchaseDownloadManager. Download, cancel and purchase
 * callbacks end in refreshItem, and the add group toggles battle selection and closes with
 * RESULT_OK.
 */
package com.melvoto.ageofsigmar.mybattle.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.battlepacks.views.BattlePackItemActivity;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.api.PurchaseDownloadManager;
import com.melvoto.ageofsigmar.common.billing.IabResult;
import com.melvoto.ageofsigmar.common.billing.Purchase;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.common.ui.WorkableImageView;
import com.melvoto.ageofsigmar.common.utils.App;
import com.melvoto.ageofsigmar.common.utils.BookDownloaderAsync;
import com.melvoto.ageofsigmar.common.utils.Downloader;
import com.melvoto.ageofsigmar.common.utils.Util;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.subscriptions.views.SubscriptionsActivity;
import com.melvoto.ageofsigmar.warscrolls.WarscrollUtilsKt;
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase;
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollViewerActivity;
import com.melvoto.epubviewer.models.Identifiable;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;

import java.util.concurrent.RejectedExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBattleItemActivity extends AppCompatActivity implements
        BookDownloaderAsync.OnBookDownloadedListener,
        PurchaseDownloadManager.Listeners {
    /**
     * onCreate finishes at once when the battleplan flag is missing or the id is empty, so both
     * extras must be set. The flag picks one of two layouts.
     */
    public static Intent getCreateIntent(Context context, MyBattleItem item) {
                Intent intent = new Intent(context, MyBattleItemActivity.class);
                intent.putExtra("item_id", item.getId());
                // Type.valueOf throws IllegalArgumentException if the item's type string names no
                // Type constant.
                intent.putExtra("item_is_battleplan", Type.valueOf(item.getType()) == Type.BATTLEPLAN);
                return intent;
        }
    @Override
    public void onPurchaseFlowCompleted(IabResult result, Purchase info) {
                // Only a failure is reported. A response redraws the button and add group from
                // the purchase state the content set-up has just stored.
                Callback<Boolean> setupCallback = new Callback<Boolean>() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                                showPurchaseError();
                    }

                        @Override
                        public void onResponse(Call call, Response response) {
                                refreshItem();
                    }
                };
                if (result.isSuccess()) {
                        ApiManager.setUpContent(setupCallback);
                } else if (result.getResponse() == 7) {
                        // Item already owned
                        Snackbar.make(progress, R.string.purchase_response_already_owned, Snackbar.LENGTH_SHORT).show();
                        ApiManager.setUpContent(setupCallback);
                } else if (result.getResponse() == 1 || result.getResponse() == -1005) {
                        Util.log("User cancelled message");
                } else {
                        Snackbar.make(progress, R.string.purchase_error, Snackbar.LENGTH_SHORT).show();
                }

                // Runs at once for every outcome, before set-up answers, so the screen shows the
                // current state; a set-up response redraws it again later.
                refreshItem();
    }
    @Override
    public void battlePackClicked(String packId) {
                // PurchaseDownloadManager calls this listener; it opens the pack's own screen.
                startActivity(BattlePackItemActivity.getPIdIntent(this, packId));

    }
    @Override
    public void bookClicked(String bookId, Type type) {

    }
    @OnClick(R.id.dialog_frag_component_item_add_group)
    void addToMyBattleClicked() {
      WarscrollUtilsKt.setSelectedForBattle(item, !item.isSelectedForBattle());

                setResult(RESULT_OK);

                finish();
    }
    @OnClick(R.id.dialog_frag_component_item_purchase_group)
    void buyPuchaseClicked() {
                if (progress.getVisibility() == View.VISIBLE) {
                        showCancelDownloadDialog();
                } else if (item.getOpenableState(this)) {
                        Intent intent = new Intent(this, WarscrollViewerActivity.class);
                intent.putExtra("BOOK_ID", item.getId());
                intent.putExtra("BOOK_TITLE", item.getName());
                intent.putExtra("key_book_type", Type.valueOf(item.getType()));
                // Opened from My Battle, the screen carries the ids of its battle items on to the
                // reader, which then offers Jump to.
                intent.putExtra("key_seamless_books", getIntent().getStringArrayListExtra("key_seamless_books"));
                startActivity(intent);
                // Clearing the loader makes the next refreshItem take the idle branch and show the
                // item's own label and icon.
                loader = null;
                } else {
                        SubscriptionCollection subs = new SubscriptionCollection();
                // Only an item counted as purchased is downloaded; anything else goes to the
                // required-products flow.
                if (subs.isPurchased(item.getPurchasedState())) {
                        progress.setVisibility(View.VISIBLE);
                        loader = new BookDownloaderAsync(item, Type.valueOf(item.getType()), progress, false, this);
                        loader.setListener(this);

                        try {
                                // The executor can refuse the task, for example when too many
                                // downloads are queued. The downloading label is set only after it
                                // accepts.
                                loader.executeOnExecutor(BookDownloaderAsync.BOOK_DOWNLOADER_EXECUTOR);
                                buyOpenDownloadText.setText(R.string.status_downloading);
                                buyOpenDownloadIcon.setWorking(true);
                        }
                        catch (RejectedExecutionException exception) {
                                // progress is null once unbind has cleared the bindings, and a
                                // snackbar needs it as an anchor.
                                if (progress == null) {
                                        return;
                                }

                                Snackbar.make(progress, R.string.book_download_error_too_many_downloads, Snackbar.LENGTH_SHORT).show();
                                progress.setVisibility(View.GONE);
                        }
                } else if (purchaseDownloadManager != null) {
                        // The purchase icon serves as both anchor arguments for the product
                        // prompt.
                        purchaseDownloadManager.showRequiredProducts(buyOpenDownloadIcon, item, buyOpenDownloadIcon, 0, 0, true);
                }
                }
    }
    @Override
    public void onBookDownloaded(Identifiable item, String bookId, boolean failed, boolean onWifi) {
                if (failed) {
                        String name = getString(R.string.book_download_error_default_name);

                        if (item instanceof WarscrollBase) {
                        name = ((WarscrollBase) item).getName();
                }
                else if (item instanceof Book) {
                        name = ((Book) item).getName();
                }

                        Snackbar.make(progress, getString(R.string.book_download_error_message, name), Snackbar.LENGTH_LONG).show();
                } else {
            // Dropping the finished loader lets refreshItem show the item's post-download label
            // and icon.
            loader = null;
            refreshItem();
        }
    }
    @Override
  public void onCancellingCompleted(Identifiable item, boolean success) {
    if (cancellingDialog != null) {
      cancellingDialog.dismiss();
    }

    refreshItem();
  }
    @Override
  public void subscriptionClicked() {
    startActivity(new Intent(this, SubscriptionsActivity.class));
  }

    /**
     * Views bound by ButterKnife in onCreate; unbind sets them back to null.
     */
    @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.dialog_frag_component_item_purchase_text)
  TextView buyOpenDownloadText;
  @BindView(R.id.dialog_frag_component_item_purchase_icon)
  WorkableImageView buyOpenDownloadIcon;
  @BindView(R.id.dialog_frag_component_item_add_group)
  LinearLayout add;
  @BindView(R.id.dialog_frag_component_item_add_text)
  TextView addText;
  @BindView(R.id.dialog_frag_component_item_add_icon)
  WorkableImageView addIcon;
  @BindView(R.id.dialog_frag_component_item_progress)
  ProgressBar progress;
  @BindView(R.id.dialog_frag_component_item_header_image)
  SimpleDraweeView image;
  @BindView(R.id.dialog_frag_component_item_title)
  TextView title;
  @BindView(R.id.dialog_frag_component_item_summary)
  TextView description;
  /**
   * Holds the last cancel or purchase-error dialog so that onDestroy can dismiss it.
   */
  private AlertDialog openDialog;
  private ProgressDialog cancellingDialog;
  /**
   * The running download for this item, either reattached from Downloader or started here. Null or
   * complete means idle.
   */
  private BookDownloaderAsync loader;
  /**
   * Realm object looked up by "_id" in onCreate and read by every redraw.
   */
  private MyBattleItem item;
  private PurchaseDownloadManager purchaseDownloadManager;

    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();

    // This check comes before setContentView because the layout choice depends on the flag.
    if (!intent.hasExtra("item_is_battleplan")) {
      finish();
      return;
    }

    setContentView(intent.getBooleanExtra("item_is_battleplan", false) ? R.layout.dialog_frag_component_item : R.layout.dialog_frag_component_item_time_of_war);

    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The toolbar shows no text; the name goes into the title view below the header image.
    setTitle(null);

    final String id = intent.getStringExtra("item_id");

    if (TextUtils.isEmpty(id)) {
      finish();
      return;
    }

    item = Realm.getDefaultInstance().where(MyBattleItem.class).equalTo("_id", id).findFirst();
    // Reattaches a download started earlier for this id, so reopening the screen shows its
    // progress.
    loader = Downloader.getInstance().get(id);
    image.setImageURI(item.getImage());
    title.setText(item.getName());
    description.setText(item.getSummary());

    purchaseDownloadManager = new PurchaseDownloadManager(this, this);

    refreshItem();
  }

    @Override
    protected void onDestroy() {
    // An open dialog is dismissed before the activity goes, so its window does not outlive the
    // activity.
    if (openDialog != null && openDialog.isShowing()) {
      openDialog.dismiss();
      openDialog = null;
    }

    super.onDestroy();
    }

    @Override
  public boolean onOptionsItemSelected(MenuItem item) {
                if (item.getItemId() == android.R.id.home) {
                        finish();
                        return true;
                }

                return super.onOptionsItemSelected(item);
    }

  private void showCancelDownloadDialog() {
    // The positive button only closes the dialog. The negative one cancels the loader and shows a
    // spinner until onCancellingCompleted dismisses it.
    openDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.download_in_progress_dialog_title)
            .setMessage(R.string.download_in_progress_dialog_message_warscroll)
            .setPositiveButton(R.string.download_in_progress_positive_button, null)
            .setNegativeButton(R.string.download_in_progress_negative_button, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                if (loader != null) {
                  loader.cancel(true);
          cancellingDialog = new ProgressDialog(MyBattleItemActivity.this);
          cancellingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          cancellingDialog.setIndeterminate(true);
          cancellingDialog.setProgressNumberFormat(null);
          cancellingDialog.setMessage(getString(R.string.download_cancelling));
                    cancellingDialog.show();

                    // Cleared right away, so refreshItem already treats the item as idle while
                    // cancelling finishes.
                    loader = null;
                }
              }
            })
            .show();
  }

  private void refreshItem() {
    // The button and the add group are redrawn independently. For example, a loader that is set
    // and not complete gives the downloading label and a working icon, and the listener and
    // progress bar are re-pointed at this screen.
    if (loader == null || loader.isComplete()) {
      buyOpenDownloadText.setText(item.getActionButtonLabel(App.getContext()));
      int buyOpenDownloadIconId = item.getActionButtonIcon(App.getContext());
      buyOpenDownloadIcon.setImageResource(buyOpenDownloadIconId);
      progress.setVisibility(View.INVISIBLE);
      buyOpenDownloadIcon.setWorking(false);
    }
    else {
      buyOpenDownloadText.setText(R.string.status_downloading);
      buyOpenDownloadIcon.setWorking(true);
      loader.setListener(this);
      loader.updateProgressBarReference(progress);
    }

    // The add group appears only for a purchased item. Its icon is fully opaque at 255 when the
    // item is selected and about half transparent at 127 when it is not.
    if (item.getPurchasedState() == Identifiable.PurchasedState.PURCHASED) {
      boolean added = item.isSelectedForBattle();

      add.setVisibility(View.VISIBLE);
      addText.setText(added ? R.string.my_battle_remove : R.string.my_battle_add);
      addIcon.setImageResource(R.drawable.root_tab_my_battle);
      addIcon.setImageAlpha(added ? 255.0F : 127.0F);
    }
    else {
      add.setVisibility(View.GONE);
    }
  }

  private void showPurchaseError() {
    // Stored in openDialog so that onDestroy can dismiss it.
    openDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.required_purchases_error_title)
            .setMessage(R.string.required_purchases_error_message)
            .setPositiveButton(R.string.required_purchase_error_positive, null)
            .show();
  }
}
