package com.melvoto.ageofsigmar.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.books.views.BookDetailActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.epubviewer.models.Identifiable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import io.realm.Realm;

/** Job 4: buying a book, reached from the book a locked battalion names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class BookPurchaseJobTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @Test
    public void buyingABookUnpaidEndsWithoutAPurchase() {
        RootNavigationActivity root = LegacyWarscrollJobTest.startApp();
        LegacyWarscrollJobTest.tapWarscroll(root, "Ashen Warband");
        LegacyWarscrollJobTest.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "Ashen Host");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                shadowOf(root).getNextStartedActivity()).setup().get();
        TextView buy = detail.findViewById(R.id.book_purchase_button);
        assertEquals("$1.99", buy.getText().toString());

        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "User cancelled purchase.".equals(log.msg)));
        assertEquals("$1.99", buy.getText().toString());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(Identifiable.PurchasedState.NOT_PURCHASED, realm.where(Book.class)
                .equalTo("productIdentifier", "com.melvoto.sample.battletomes.ashenhost").findFirst().getPurchasedState());
        realm.close();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("Ashen Host"));
    }
}
