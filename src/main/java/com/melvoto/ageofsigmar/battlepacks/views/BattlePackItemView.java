/*
 * Lets BattlePackItemPresenter render a pack's text, its four tab lists and its image, and reach
 * the hosting Activity.
 */
package com.melvoto.ageofsigmar.battlepacks.views;

import android.app.Activity;
import android.net.Uri;

import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;

import java.util.ArrayList;
import java.util.List;

public interface BattlePackItemView {
    void renderItem(BattlePack battlePacks);
    void renderTabs(List<ArrayList<String>> content);
    void renderImage(Uri imageUrl);
    Activity getActivity();
}
