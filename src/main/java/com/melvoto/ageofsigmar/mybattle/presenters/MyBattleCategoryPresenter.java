/*
 * Shows one category of My Battle items, grouped by the book they need. setType renders a title
 * and runs an unfiltered search. performSearch builds an async Realm query on the item type and an
 * optional name filter, and registers this presenter for its results. Each onChange then flattens
 * the results into headers and items and passes them to the view. onDestroy releases the listener
 * and the Realm, so it expects a search to have run first.
 */
package com.melvoto.ageofsigmar.mybattle.presenters;

import android.text.TextUtils;

import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleCategoryView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBattleCategoryPresenter implements RealmChangeListener<RealmResults<MyBattleItem>> {

    private MyBattleCategoryView view;
    private RealmResults<MyBattleItem> realmResults;
    /**
     * Must be set before performSearch, because the query uses type.name().
     */
    private Type type;
    /**
     * Opened lazily on the first search and closed in onDestroy. getSectionedBattleItems also uses
     * it for the Book lookups.
     */
    private Realm realm;

    public MyBattleCategoryPresenter(MyBattleCategoryView view) {
        this.view = view;
    }

    public void setType(Type type) {
        this.type = type;
        updateTitle();
        performSearch("");
    }

    /**
     * Three types get readable titles; any other constant is shown by its raw enum name().
     */
    private void updateTitle() {
        switch (type) {
            case BATTLEPLAN:
                view.renderCategoryName("Battleplan");
                break;
            case TIME_OF_WAR:
                view.renderCategoryName("Time of War");
                break;
            case ALLEGIANCE_ABILITIES:
                view.renderCategoryName("Allegiance Abilities");
                break;
            default:
                view.renderCategoryName(type.name());
                break;
        }
    }

    /**
     * For example, with query "sword" this matches items of the current type whose name contains
     * "Sword" or "SWORD". An empty or null query drops the name filter.
     */
    public void performSearch(String query) {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        RealmQuery<MyBattleItem> realmQuery = realm
                .where(MyBattleItem.class)
                .equalTo("type", type.name());

        if (!TextUtils.isEmpty(query)) {
            realmQuery.contains("name", query, Case.INSENSITIVE);
        }

        // Detaches from the previous result set, so an older query can no longer push stale rows
        // to the view.
        if (realmResults != null) {
            realmResults.removeChangeListener(this);
        }
        // The results load in the background, so nothing is rendered here; the first data arrives
        // through onChange.
        realmResults = realmQuery.sort("name")
                .findAllAsync();
        realmResults.addChangeListener(this);
    }

    @Override
    public void onChange( RealmResults<MyBattleItem> element ) {

        final List<Object> sectionedBattleItems = getSectionedBattleItems(element);

        view.renderResults(sectionedBattleItems);
    }

    /**
     * An item is filed under every book it requires, so it can appear more than once. For example,
     * if A requires books X and Y and B matches no book, the list is [B, "X", A, "Y", A].
     */
    private List<Object> getSectionedBattleItems(List<MyBattleItem> component) {

        // Items are grouped by book id; items without a matching book go under the "" key
        final Map<String, ArrayList<MyBattleItem>> map = new HashMap<String, ArrayList<MyBattleItem>>();
        final ArrayList<Object> result = new ArrayList<Object>();
        final ArrayList<Book> books = new ArrayList<Book>();

        for (MyBattleItem i : component) {
            boolean isValid = false;

            for (RealmString book : i.getRequiredProducts()) {
                Book realmBook = realm.where(Book.class)
                        .equalTo("productIdentifier", book.getValue())
                        .findFirst();

                if ((realmBook != null)) {
                    // Keeps each matched book only once in the list that later becomes the section
                    // headers.
                    if(books.indexOf(realmBook) == -1) {
                        books.add(realmBook);
                    }

                    if (map.get(realmBook.getId()) == null) {
                        map.put(realmBook.getId(), new ArrayList<MyBattleItem>());
                    }

                    map.get(realmBook.getId()).add(i);

                    isValid = true;
                }
            }

            // Also true when getRequiredProducts is empty, so such items land in the headerless
            // group.
            if (!isValid) {
                if (map.get("") == null) {
                    map.put("", new ArrayList<MyBattleItem>());
                }
                map.get("").add(i);
            }
        }

        Collections.sort(books, new Book.NameComparator());

        // Items with no matching book come first, with no header string in front of them.
        if (map.get("") != null) {
            for (MyBattleItem allBookWarscrolls : map.get("")) {
                result.add(allBookWarscrolls);
            }
        }

        for (Book book : books) {
            // A header is a plain String and the entries after it are MyBattleItem objects, so the
            // view must tell them apart by runtime type.
            result.add(book.getName());
            for (MyBattleItem allBookWarscrolls : map.get(book.getId())) {
                result.add(allBookWarscrolls);
            }
        }

        return result;

    }

    public void onDestroy() {
        realmResults.removeChangeListener(this);
        realmResults = null;
        realm.close();
        realm = null;
    }
}
