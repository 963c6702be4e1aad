/*
 * Checks, through MyBattleItemActivity and the MyBattleItem model, how a battle item's purchase
 * state follows from owned products and what the detail screen shows for each state. Purchases are
 * seeded into TestPurchases before or after startApp, and forgetPurchases clears them after each
 * test so that none carry over. Helpers open the detail screen for an item id, read the action
 * button's label and the add group's texts, and tap the action to get the popup window the
 * application shadow showed last.
 */
package com.melvoto.ageofsigmar.mybattle;

import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.item;
import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.startApp;
import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.books.views.BookDetailActivity;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleItemActivity;
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollViewerActivity;
import com.melvoto.epubviewer.models.Identifiable.PurchasedState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;

/** A battle item's purchase state: where it comes from, and the action button and add group it gives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class MyBattleItemRulesTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void forgetPurchases() {
        TestPurchases.clear();
    }

    /**
     * Records an in-app purchase whose product id and purchase token are both the given id, with
     * an empty signature.
     */
    private static void own(String productId) throws Exception {
        TestPurchases.add(BillingClient.SkuType.INAPP,
                new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + productId + "\"}", ""));
    }

    /**
     * Reads the item from the default Realm, so startApp must have stored it first; for an unknown
     * id, findFirst gives null.
     */
    private static MyBattleItemActivity open(String id) {
        Intent intent = MyBattleItemActivity.getCreateIntent(RuntimeEnvironment.getApplication(),
                item(Realm.getDefaultInstance(), id));
        return Robolectric.buildActivity(MyBattleItemActivity.class, intent).setup().get();
    }

    private static String action(MyBattleItemActivity detail) {
        return ((TextView) detail.findViewById(R.id.dialog_frag_component_item_purchase_text)).getText().toString();
    }

    private static String addGroup(MyBattleItemActivity detail) {
        return Screens.texts(detail.findViewById(R.id.dialog_frag_component_item_add_group));
    }

    /**
     * Clicks the purchase group and returns the popup window the application shadow saw last,
     * which the tests take to be the purchase popup.
     */
    private static PopupWindow tapAction(MyBattleItemActivity detail) {
        detail.findViewById(R.id.dialog_frag_component_item_purchase_group).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * With nothing owned, the add group is empty and the action shows the price; tapping the price
     * records no purchase, so the state stays NOT_PURCHASED, and tapping the book name opens that
     * book's detail.
     */
    @Test
    public void unownedItemShowsThePurchasePopupAndNoAdd() {
        startApp();
        MyBattleItemActivity detail = open("aa-gilded-wardens");
        assertEquals("", addGroup(detail));
        assertEquals("$1.99", action(detail));

        PopupWindow popup = tapAction(detail);
        assertTrue(popup.isShowing());
        String offers = Screens.texts(popup.getContentView());
        // The popup's joined text must open with the offer and its price and end with the Books
        // section naming the same book; the lines in between are not checked.
        assertTrue(offers, offers.startsWith("Available in\nGilded Wardens\n$1.99\n") && offers.endsWith("Books\nGilded Wardens\n"));
        viewWithText(popup.getContentView(), "$1.99").performClick();
        Screens.waitFor(() -> "$1.99".equals(action(detail)));
        assertEquals(PurchasedState.NOT_PURCHASED, item(Realm.getDefaultInstance(), "aa-gilded-wardens").getPurchasedState());

        // A second tap reopens the popup; viewWithText returns the last visible match, so it finds
        // the book row at the end rather than the offer line with the same name.
        popup = tapAction(detail);
        viewWithText(popup.getContentView(), "Gilded Wardens").performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bk-gilded-wardens", next.getStringExtra("book_id"));
    }

    /**
     * bp-first-light starts as owned: the action reads Download, turns to Read once the download
     * ends, and then opens the reader with the book's id, title and BATTLEPLAN type.
     */
    @Test
    public void ownedItemDownloadsThenOpensInTheReader() {
        startApp();
        MyBattleItemActivity detail = open("bp-first-light");
        assertEquals("Download", action(detail));

        detail.findViewById(R.id.dialog_frag_component_item_purchase_group).performClick();
        Screens.waitFor(() -> "Read".equals(action(detail)));
        detail.findViewById(R.id.dialog_frag_component_item_purchase_group).performClick();
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(WarscrollViewerActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("bp-first-light", reader.getStringExtra("BOOK_ID"));
        assertEquals("First Light", reader.getStringExtra("BOOK_TITLE"));
        assertEquals(Type.BATTLEPLAN, reader.getSerializableExtra("key_book_type"));
    }

    /**
     * Owning the handbook product marks bp-broken-bridge purchased, and owning the season-of-ash
     * product marks its own item purchased, while the item with neither stays NOT_PURCHASED.
     */
    @Test
    public void owningTheRequiredBookOrTheItemItselfOwnsTheItem() throws Exception {
        // Both purchases exist before startApp, so the states are read without any purchase step.
        own("com.melvoto.sample.gamingaids.handbook");
        own("com.melvoto.sample.timesofwar.seasonofash");
        startApp();
        Realm realm = Realm.getDefaultInstance();
        assertEquals(PurchasedState.PURCHASED, item(realm, "bp-broken-bridge").getPurchasedState());
        assertEquals(PurchasedState.PURCHASED, item(realm, "tow-season-of-ash").getPurchasedState());
        assertEquals(PurchasedState.NOT_PURCHASED, item(realm, "aa-gilded-wardens").getPurchasedState());

        MyBattleItemActivity detail = open("bp-broken-bridge");
        assertEquals("Download", action(detail));
        assertEquals("Add to My Battle\n", addGroup(detail));
    }

    /**
     * Here the product is recorded after the detail is open, so the label turns to Download only
     * once the price in the popup is tapped, and the add group appears with it.
     */
    @Test
    public void buyingAnItemOwnedElsewhereTurnsItsButtonToDownload() throws Exception {
        startApp();
        MyBattleItemActivity detail = open("tow-season-of-ash");
        own("com.melvoto.sample.timesofwar.seasonofash");

        PopupWindow popup = tapAction(detail);
        viewWithText(popup.getContentView(), "$1.99").performClick();

        Screens.waitFor(() -> "Download".equals(action(detail)));
        assertEquals("Add to My Battle\n", addGroup(detail));
    }

    /**
     * A MyBattleItem that is never stored walks through the states: with no price, NOT_PURCHASED
     * reads Loading, or Unlock once solo purchase is excluded, and a set price such as $2.99
     * replaces Unlock.
     */
    @Test
    public void actionLabelAndIconFollowEachPurchaseState() {
        Context context = RuntimeEnvironment.getApplication();
        MyBattleItem item = new MyBattleItem();
        item.setId("tow-unlisted");
        item.setPurchasedState(PurchasedState.UNKNOWN);
        assertEquals("Loading\u2026", item.getActionButtonLabel(context));
        item.setPurchasedState(PurchasedState.NOT_YET_AVAILABLE);
        assertEquals("Coming soon", item.getActionButtonLabel(context));
        item.setPurchasedState(PurchasedState.NOT_PURCHASED);
        assertEquals("Loading\u2026", item.getActionButtonLabel(context));
        item.setExcludeSoloPurchase(true);
        assertEquals("Unlock", item.getActionButtonLabel(context));
        item.setPrice("$2.99");
        assertEquals("$2.99", item.getActionButtonLabel(context));
        // The buy icon goes with a price, and the download icon with PURCHASED.
        assertEquals(R.drawable.book_buy, item.getActionButtonIcon(context));
        item.setPurchasedState(PurchasedState.PURCHASED);
        assertEquals("Download", item.getActionButtonLabel(context));
        assertEquals(R.drawable.book_download, item.getActionButtonIcon(context));
    }
}
