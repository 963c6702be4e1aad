/*
 * Sets the contract a My Battle screen fulfils for the code that drives it. The screen renders a
 * list built from a single battle plan item and Realm query results for each content group,
 * refreshes all entries or one, reflects edit mode, and runs the cancel and download-failure
 * dialogs. Extending PurchaseDownloadManager.Listeners makes every implementer a download callback
 * receiver as well.
 */
package com.melvoto.ageofsigmar.mybattle.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.melvoto.ageofsigmar.common.api.PurchaseDownloadManager;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll;
import com.melvoto.epubviewer.models.Identifiable;

import io.realm.RealmResults;

public interface MyBattleView extends PurchaseDownloadManager.Listeners {
    void renderDownloadFailed();
    void showAllCleared(View.OnClickListener listener);
    void showCancelDialog();
    void renderAdapter(MyBattleItem battlePlan, RealmResults<MyBattleItem> timeOfWar, RealmResults<MyBattleItem> allegianceAbilities, RealmResults<MyBattleWarscroll> warscrolls, boolean editToggle);
    void updateAdapter(boolean allEpubsExtracted);
    void updateToggle(boolean editing);
    void updateAdapterFor(Identifiable item);
    void showCancelConfirmationDialog(DialogInterface.OnClickListener listener);
    void hideCancellingDialog();
    void openIntent(Intent intent);
    void showItemDetailScreen(MyBattleItem item);
}
