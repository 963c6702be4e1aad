package com.melvoto.ageofsigmar.mybattle;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;

import io.realm.Realm;

/** Steps the My Battle tests share: start the app as a user does, open the tab, find rows. */
final class MyBattleSteps {

    private MyBattleSteps() {
    }

    /** The launcher, once the content set-up has stored the battle items and books. */
    static RootNavigationActivity startApp() {
        RootNavigationActivity activity = Screens.startApp();
        Realm realm = Realm.getDefaultInstance();
        Screens.waitFor(() -> realm.where(MyBattleItem.class).count() == 4 && realm.where(Book.class).count() > 0);
        realm.close();
        return activity;
    }

    /** Taps the bottom tab "My Battle" and returns the tab's list. */
    static ViewGroup openMyBattleTab(RootNavigationActivity activity) {
        activity.findViewById(R.id.tab_my_battle).performClick();
        Screens.waitFor(() -> activity.findViewById(R.id.my_battle_recycler) != null
                && Screens.texts(activity.findViewById(R.id.my_battle_recycler)).contains("Warscrolls"));
        return activity.findViewById(R.id.my_battle_recycler);
    }

    /** The header's add button of a My Battle section. */
    static View addButton(ViewGroup list, String header) {
        View add = Screens.row(list, header).findViewById(R.id.row_header_add);
        assertNotNull(add);
        return add;
    }

    static MyBattleItem item(Realm realm, String id) {
        return realm.where(MyBattleItem.class).equalTo("_id", id).findFirst();
    }

    /** The last shown view under root, in tree order, whose own text is the text (a button, a row). */
    static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }
}
