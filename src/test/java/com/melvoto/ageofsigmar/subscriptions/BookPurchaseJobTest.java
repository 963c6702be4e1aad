/*
 * Starts the app with the helpers from LegacyWarscrollJobTest and taps a battalion that has no
 * purchase. It then picks the book named in the popup that appears, builds the screen that pick
 * started, and checks that screen's price and title. The tall window set in Config matters because
 * tapWarscroll searches only the rows attached on screen.
 */
package com.melvoto.ageofsigmar.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.books.views.BookDetailActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 4: the book to buy, reached from a locked battalion (buying it: BookDownloadRulesTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class BookPurchaseJobTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @Test
    public void theBookALockedBattalionNamesOpensAtItsPrice() {
        RootNavigationActivity root = LegacyWarscrollJobTest.startApp();
        LegacyWarscrollJobTest.tapWarscroll(root, "Ashen Warband");
        // The popup is read from the application's shadow, where Robolectric records popup
        // windows. Clicking its "Ashen Host" entry records a start of the book screen on the root
        // activity.
        LegacyWarscrollJobTest.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "Ashen Host");
        // Robolectric records the started Intent but doesn't launch it, so the test builds
        // BookDetailActivity from that Intent and runs setup to get its laid-out views.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                shadowOf(root).getNextStartedActivity()).setup().get();
        TextView buy = detail.findViewById(R.id.book_purchase_button);
        // The purchase button shows the book's price as its text, not a fixed label.
        assertEquals("$1.99", buy.getText().toString());
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("Ashen Host"));
    }
}
