/*
 * Dialog row carrying a BattlePack, titled with the pack's title.
 */
package com.melvoto.ageofsigmar.common.ui.anchoreddialog

import com.melvoto.ageofsigmar.battlepacks.models.BattlePack

class BattlePackActionItem(battlePack: BattlePack):
    IdentifiableActionItem<BattlePack>(battlePack, battlePack.title)
