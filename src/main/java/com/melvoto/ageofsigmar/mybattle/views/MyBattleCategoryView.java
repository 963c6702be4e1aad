/*
 * Callbacks for a category screen: the title to show, and a flat list mixing book-name headers
 * with items.
 */
package com.melvoto.ageofsigmar.mybattle.views;

import com.melvoto.ageofsigmar.mybattle.adapters.MyBattleItemHolder;

import java.util.List;

public interface MyBattleCategoryView extends MyBattleItemHolder.OnMyBattleItemClickedListener {

    public void renderResults(List<Object> result);

    public void renderCategoryName(String s);
}
