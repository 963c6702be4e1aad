/*
 * Lets BattlePacksPresenter hand the current list of battle packs to the screen.
 */
package com.melvoto.ageofsigmar.battlepacks.views;

import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;

import java.util.List;

public interface BattlePacksView {
    void renderBattlePacks(List<BattlePack> battlePacks);
}
