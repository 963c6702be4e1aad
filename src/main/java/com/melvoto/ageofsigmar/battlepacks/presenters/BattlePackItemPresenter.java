/*
 * Loads one battle pack from a BattlePackCollection, either by pack id or by store product id. It
 * pushes the pack to a BattlePackItemView as header text plus four lists of titles for the tabs.
 * Once a pack is found, the presenter listens to it, so each change to the pack re-renders through
 * onChange. onDestroy must be called when the view goes away, to drop that listener and close the
 * collection.
 */
package com.melvoto.ageofsigmar.battlepacks.presenters;

import android.content.Intent;
import android.net.Uri;

import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePackCollection;
import com.melvoto.ageofsigmar.battlepacks.views.BattlePackItemView;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.warscrolls.api.WarscrollsManager;

import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BattlePackItemPresenter implements RealmChangeListener<BattlePack> {

    private static final String TAG = "BattlePackItemPresenter";

    private BattlePackItemView view;
    private BattlePackCollection collection;
    /**
     * Stays null when the id matches no pack; in that case nothing is rendered and no listener is
     * added.
     */
    private BattlePack battlepack;

    public BattlePackItemPresenter(BattlePackItemView view) {
        this.view = view;
        this.collection = new BattlePackCollection();
    }

    public void setBattlePackId(String battlepackId) {
        battlepack = collection.get(battlepackId);
        if (battlepack == null) {
            return;
        }
        battlepack.addChangeListener(this);
        // Renders at once, because the change listener only fires on later changes.
        onChange(battlepack);
    }

    public void setBattlePackProductId(String battlepackId) {
        // Same flow as setBattlePackId, but matches on the product identifier instead.
        battlepack = collection.getFromPID(battlepackId);
        if (battlepack == null) {
            return;
        }
        battlepack.addChangeListener(this);
        onChange(battlepack);
    }

    public BattlePack getBattlePack() {
        return battlepack;
    }

    @Override
    public void onChange(BattlePack battlePacks) {
        view.renderItem(battlePacks);
        updateTabs();
    }

    public void onDestroy() {
        if (battlepack != null) {
            battlepack.removeChangeListener(this);
        }
        collection.close();
    }

    /**
     * Returns true only when a billing helper exists and it consumed the result; false lets the
     * activity fall back to its default handling.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        IabHelper iabHelper = ApiManager.getIabHelper();

        if (iabHelper != null) {

            return iabHelper.handleActivityResult(requestCode, resultCode, data);
        }

        return false;
    }

    /**
     * Needs battlepack to be set. Each id is turned into a title through WarscrollsManager. The
     * order of tabContent must match the tab labels in BattlePackItemActivity, because the
     * selected tab's position picks the list. For example, the third tab, position 2, shows the
     * battle plan titles, and the last tab shows allegiance abilities.
     */
    public void updateTabs() {

        List<String> warscrollTitles = new ArrayList<>();
        List<String> allegianceTitles = new ArrayList<>();
        List<String> timeOfWarTitles = new ArrayList<>();
        List<String> battlePlanTitles = new ArrayList<>();

        for (RealmString id : battlepack.getWarscrollIds()) {
            warscrollTitles.add(WarscrollsManager.getTitleByIdentifier(id.getValue()));
        }

        for (RealmString id : battlepack.getAllegianceAbilityIds()) {
            allegianceTitles.add(WarscrollsManager.getTitleByIdentifier(id.getValue()));
        }

        for (RealmString id : battlepack.getTimeOfWarIds()) {
            timeOfWarTitles.add(WarscrollsManager.getTitleByIdentifier(id.getValue()));
        }

        for (RealmString id : battlepack.getBattlePlanIds()) {
            battlePlanTitles.add(WarscrollsManager.getTitleByIdentifier(id.getValue()));
        }

        final List<ArrayList<String>> tabContent = new ArrayList<>();

        tabContent.add((ArrayList<String>) warscrollTitles);
        tabContent.add((ArrayList<String>) timeOfWarTitles);
        tabContent.add((ArrayList<String>) battlePlanTitles);
        tabContent.add((ArrayList<String>) allegianceTitles);

        view.renderTabs(tabContent);
    }

    public void updateImage() {
        if (battlepack != null && battlepack.getImageUrl() != null) {
            view.renderImage(Uri.parse(battlepack.getImageUrl()));
        }
    }
}
