package com.melvoto.ageofsigmar.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.common.utils.App;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.epubviewer.ContentManager;
import com.melvoto.epubviewer.EpubRulesTest;
import com.melvoto.epubviewer.ViewerActivity;
import com.melvoto.epubviewer.views.WebViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Steps the reader tests share: start the app, open the rules, read the page shown, use the menu. */
final class ReaderSteps {

    private ReaderSteps() {
    }

    /** The launcher as a user opens the app, once the shipped rules are extracted. */
    static RootNavigationActivity startApp() {
        RootNavigationActivity root = Screens.startApp();
        Screens.waitFor(App::getRulesExtractionCompleted);
        EpubRulesTest.waitForStores(RuntimeEnvironment.getApplication());
        return root;
    }

    /** Taps the rules tab and opens the reader it starts. */
    static RulesViewerActivity openRules(RootNavigationActivity root) {
        root.findViewById(R.id.tab_rules).performClick();
        Intent intent = shadowOf(root).getNextStartedActivity();
        assertEquals(RulesViewerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RulesViewerActivity.class, intent).setup().get();
    }

    /** The file the page on screen loaded (its view is tagged with the page's path). */
    static String pageShown(ViewerActivity viewer, String bookId, boolean hasCover) {
        WebViewPager pager = viewer.findViewById(R.id.viewer_pager);
        String tag = ContentManager.getBookById(bookId, viewer, hasCover).getTagForIndex(pager.getCurrentItem());
        WebView page = pager.findViewWithTag(tag).findViewById(R.id.viewer_page_web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    static String pageNumber(Activity viewer) {
        return Screens.texts(viewer.findViewById(R.id.viewer_page_number)).trim();
    }

    static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** Picks an item of the activity's toolbar menu, as a tap on it or on its overflow entry does. */
    static void menu(Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        Screens.waitFor(() -> true);
    }

    /** The screen the activity started for a result, built and shown. */
    static <T extends Activity> T startedForResult(Activity activity, Class<T> cls) {
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void returnResult(Activity parent, Activity child) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Screens.waitFor(() -> true);
    }

    /** A finger drag across the view from one x to the other. */
    static void swipe(View view, float fromX, float toX) {
        long start = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, toX, y, 0));
        Screens.waitFor(() -> true);
    }

    /** Swipes to the next page (finger right to left). */
    static void nextPage(Activity viewer) {
        View pager = viewer.findViewById(R.id.viewer_pager);
        swipe(pager, pager.getWidth() * 0.9f, pager.getWidth() * 0.1f);
    }

    static void previousPage(Activity viewer) {
        View pager = viewer.findViewById(R.id.viewer_pager);
        swipe(pager, pager.getWidth() * 0.1f, pager.getWidth() * 0.9f);
    }
}
