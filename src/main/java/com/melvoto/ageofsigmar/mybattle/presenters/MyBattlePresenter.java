/*
 * Drives the My Battle screen. It loads the battle items and warscrolls in the battle as async
 * Realm results through MyBattleCollection. The screen is re-rendered only when both result sets
 * are loaded and valid. A data toggle is kept across recreation through the saved-state Bundle.
 * Adapter clicks and purchase events are relayed to the view, and running book downloads are
 * tracked in the shared Downloader by id. Clear-all offers an undo that writes back copies taken
 * beforehand.
 */
package com.melvoto.ageofsigmar.mybattle.presenters;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.api.PurchaseDownloadManager;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.billing.IabResult;
import com.melvoto.ageofsigmar.common.billing.Purchase;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.common.utils.BookDownloaderAsync;
import com.melvoto.ageofsigmar.common.utils.Downloader;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleView;
import com.melvoto.ageofsigmar.warscrolls.adapters.InteractionListeners;
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleCollection;
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase;
import com.melvoto.epubviewer.models.Identifiable;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MyBattlePresenter implements InteractionListeners, PurchaseDownloadManager.Listeners {

    private static final String TAG = "MyBattlePresenter";
    /**
     * Bundle key under which onSaveInstanceState stores dataToggle for the constructor to read
     * back.
     */
    private static final String KEY_DATA_TOGGLE = "data_toggle";
    private MyBattleView view;
    private Realm realm;
    private RealmResults<MyBattleItem> myBattleItems;
    private RealmResults<MyBattleWarscroll> warscrolls;
    private boolean dataToggle;
    private Downloader downloader;
    private MyBattleCollection collection;

    /**
     * Either result set may finish loading first, so both listeners check both sets. updateAdapter
     * queries myBattleItems and passes warscrolls, so it must not run until both are ready.
     */
    private RealmChangeListener<RealmResults<MyBattleWarscroll>> warscrollsListener = new RealmChangeListener<RealmResults<MyBattleWarscroll>>() {
        @Override
        public void onChange(RealmResults<MyBattleWarscroll> element ) {
            if ((myBattleItems != null) && (myBattleItems.isLoaded()) && (myBattleItems.isValid())
                    && (warscrolls != null) && (warscrolls.isLoaded()) && (warscrolls.isValid())) {
                updateAdapter();
            }
        }
    };

    public MyBattlePresenter(MyBattleView view, Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        this.view = view;
        collection = new MyBattleCollection();
        // With no saved state, or no stored key, the toggle starts as false.
        dataToggle = savedInstanceState != null && savedInstanceState.getBoolean(KEY_DATA_TOGGLE, false);

        downloader = Downloader.getInstance();
        myBattleItems = collection.getAllBattleItemInBattleAsync();

        warscrolls = collection.getAllWarscrollsInMyBattleAsync();

        // Field initializers run before the constructor body, so battleItemsListener is already
        // assigned here even though it is declared below.
        myBattleItems.addChangeListener(battleItemsListener);
        warscrolls.addChangeListener(warscrollsListener);

        view.updateToggle(dataToggle);
    }

    private RealmChangeListener<RealmResults<MyBattleItem>> battleItemsListener = new RealmChangeListener<RealmResults<MyBattleItem>>() {
        @Override
        public void onChange(RealmResults<MyBattleItem> element) {
            if ((myBattleItems != null) && (myBattleItems.isLoaded()) && (myBattleItems.isValid())
                    && (warscrolls != null) && (warscrolls.isLoaded()) && (warscrolls.isValid())) {
                updateAdapter();
            }
        }
    };

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_DATA_TOGGLE, dataToggle);
    }

    public void onDestroy() {
        myBattleItems.removeChangeListener(battleItemsListener);
        warscrolls.removeChangeListener(warscrollsListener);
        collection.close();
        realm.close();
    }

    /**
     * Returns true only when an IabHelper exists and it consumed this result as part of a billing
     * flow.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        IabHelper mHelper = ApiManager.getIabHelper();
        if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * findFirst yields null when no battleplan is in the battle, and only one battleplan is passed
     * on even if several match.
     */
    private void updateAdapter() {
        MyBattleItem battlePlan = myBattleItems.where().equalTo("type", Type.BATTLEPLAN.name()).findFirst();
        RealmResults<MyBattleItem> timeOfWarStratagems = myBattleItems.where().equalTo("type", Type.TIME_OF_WAR.name()).findAll();
        RealmResults<MyBattleItem> allegianceAbilities = myBattleItems.where().equalTo("type", Type.ALLEGIANCE_ABILITIES.name()).findAll();
        view.renderAdapter(battlePlan, timeOfWarStratagems, allegianceAbilities, warscrolls, dataToggle);
    }

    public void removeDownloadsIfNotActive() {
        downloader.removeInactive();
    }

    /**
     * Detached copies are taken before the mass updates. The undo action from showAllCleared can
     * then restore the earlier state with copyOrUpdate.
     */
    public void clearAllSelectedItems() {
        final List<MyBattleWarscroll> tempWarscrolls = realm.copyFromRealm(warscrolls);
        final List<MyBattleItem> tempBattleItems = collection.copyFrom(myBattleItems);
        if ((warscrolls != null) && (warscrolls.isLoaded()) && (warscrolls.isValid())) {
            collection.massSetDeleted(warscrolls, false);
        }
        if ((myBattleItems != null) && (myBattleItems.isLoaded()) && (myBattleItems.isValid())) {
            collection.massSetSelected(myBattleItems, false);
        }
        view.showAllCleared(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collection.copyOrUpdate(tempWarscrolls);
                collection.copyOrUpdate(tempBattleItems);
            }
        });
    }

    @Override
    public void onItemSelected( Warscroll warscroll ) {}

    @Override
    public void onReadItemClicked(Intent readIntent) {
        // Collects the ids of all battle items in result order and passes them to the reader under
        // "key_seamless_books".
        ArrayList<String> seamlessBooks = new ArrayList<>();

        for (MyBattleItem book : myBattleItems) {
            seamlessBooks.add(book.getId());
        }
        readIntent.putExtra("key_seamless_books", seamlessBooks);
        view.openIntent(readIntent);
    }

    @Override
    public void showBattleItemDetail(MyBattleItem myBattleItem) {
        view.showItemDetailScreen(myBattleItem);
    }

    @Override
    public void onPurchaseFlowCompleted( IabResult result, Purchase purchase ) {
        view.onPurchaseFlowCompleted(result,purchase);
    }

    @Override
    public void bookClicked(String productIdentifier, Type type) {
        view.bookClicked(productIdentifier,type);
    }

    @Override
    public void battlePackClicked(String productIdentifier) {
        view.battlePackClicked(productIdentifier);
    }

    @Override
    public void subscriptionClicked() {
        view.subscriptionClicked();
    }

    @Override
    public void onBookDownloaded(Identifiable book, String filePath, boolean error, boolean isCancelled) {
        // The task is removed from the Downloader on every outcome, before the row refreshes; only
        // the error flag adds a failure message.
        downloader.remove(book.getId());
        view.updateAdapterFor(book);
        if (error) {
            view.renderDownloadFailed();
        }
    }

    @Override
    public void onCancellingCompleted(Identifiable book, boolean isCanceled) {
        view.hideCancellingDialog();
        downloader.remove(book.getId());
        view.updateAdapterFor(book);
    }

    @Override
    public void onItemDownloading(Identifiable book, BookDownloaderAsync bookDownloaderAsync) {
        // Routes completion and cancellation back to this presenter. The task is keyed by book id
        // so showDownloadCancelDialog can find it later.
        bookDownloaderAsync.setListener(this);
        downloader.put(book.getId(), bookDownloaderAsync);
    }

    @Override
    public void showDownloadCancelDialog(final WarscrollBase warscroll) {
        view.showCancelConfirmationDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The local variable shadows the field, hence the qualified access. If no task is
                // stored under this id, confirming does nothing.
                BookDownloaderAsync downloader = MyBattlePresenter.this.downloader.get(warscroll.getId());
                if(downloader != null) {
                    downloader.cancel(true);
                    view.showCancelDialog();
                }
            }
        });
    }

    /**
     * The new value is also the one onSaveInstanceState will store.
     */
    public void setToggle(boolean dataToggle) {
        this.dataToggle = dataToggle;
        view.updateAdapter(dataToggle);
    }

    /**
     * Re-renders with the current toggle without changing it.
     */
    public void loadData() {
        view.updateAdapter(dataToggle);
    }

    public boolean isToggled() {
        return dataToggle;
    }
}
