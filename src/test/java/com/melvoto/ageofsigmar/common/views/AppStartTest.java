/*
 * Drives the app from its launcher under Robolectric against a local content server, and checks
 * the first screen, the stored content, and how a failed fetch recovers. Each test either starts
 * the server itself or holds the server's port with a socket that drops every connection, so the
 * first fetch fails. tearDown then releases that socket, stops the server and clears the test
 * purchases. Waits pass a condition on the Realm store or on the shown texts to Screens.waitFor.
 * After the content appears, settle adds a fixed half-second pause so later assertions see the
 * app's answer to the last stored transaction.
 */
package com.melvoto.ageofsigmar.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.battlepacks.views.BattlePacksActivity;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.common.utils.App;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.subscriptions.models.Subscription;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;
import com.melvoto.contentserver.ContentServer;
import com.melvoto.epubviewer.ContentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import io.realm.Realm;

/** The app's start from its launcher: set-up, the first screen, and the content fetch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h3000dp") // a phone tall enough to lay out the whole warscroll list
public class AppStartTest {

    // Started by each test: a test that starts with the server down holds its port instead.
    private final ContentServerRule server = new ContentServerRule();
    /**
     * Non-null only while holdPortWithServerDown holds the content server's port; closing it ends
     * the dropper thread's accept loop and frees the port for server.start().
     */
    private ServerSocket downServer;

    /**
     * The held port is closed before the server is stopped, and TestPurchases.clear keeps one
     * test's owned products out of the next.
     */
    @After
    public void tearDown() throws IOException {
        // Null in the tests that start the server directly.
        if (downServer != null) {
            downServer.close();
        }
        server.stop();
        TestPurchases.clear();
    }

    /**
     * The happy path, with the server up before the launcher opens, so the first fetch succeeds.
     */
    @Test
    public void startShowsSeedWarscrollsAndLoadsContent() throws Exception {
        server.start();
        // The rules extraction ends on the main looper, so the launcher opens with the rules tab off.
        assertFalse(App.getRulesExtractionCompleted());
        RootNavigationActivity activity = Screens.startApp();
        Realm realm = Realm.getDefaultInstance();
        // contentLoaded counts the battle items, which are stored last, so once it holds, the
        // earlier tables are filled; settle then lets the app's answer arrive before the snackbar
        // check.
        Screens.waitFor(() -> contentLoaded(realm));
        settle();

        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // Five bottom tabs, with the warscrolls tab selected on start.
        assertEquals(5, tabs.getMenu().size());
        assertTrue(tabs.getMenu().findItem(R.id.tab_warscrolls).isChecked());
        String list = Screens.texts(activity.findViewById(R.id.main_fragment_container));
        // Names are matched as substrings of the container's joined texts; a failing assertion
        // reports the whole list text.
        for (String seedWarscroll : new String[] {"Warden Lord", "Brass Drake", "Ashen Raiders", "Pale Archivist",
                "Stonetusk Chief", "Warden Vanguard", "Whirling Blade of Light", "Broken Obelisk"}) {
            assertTrue(list, list.contains(seedWarscroll));
        }
        assertFalse(Screens.texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.snackbar_failed_update)));

        // Only these four book types are checked, each for at least one row, while the counts that
        // follow are exact for the served content.
        for (Type type : new Type[] {Type.BATTLETOME, Type.REALMGATE, Type.PAINTING_GUIDE, Type.GAMING_AIDS}) {
            assertTrue(type.name(), realm.where(Book.class).equalTo("type", type.name()).count() > 0);
        }
        assertEquals(4, realm.where(Warscroll.class).count());
        assertEquals(4, realm.where(MyBattleItem.class).count());
        assertEquals(1, realm.where(BattlePack.class).count());

        // The rules book is unpacked into the books folder, and its broadcast enabled the rules tab.
        Screens.waitFor(() -> tabs.getMenu().findItem(R.id.tab_rules).isEnabled());
        // The unpacked package file is looked up under ContentManager's base dir for the
        // application.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new File(ContentManager.getBaseDir(app), "rules/OEBPS/content.opf").exists());

        // No log entry may carry a throwable, so an exception that the app only logged still fails
        // the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertNull(item.msg, item.throwable);
        }
    }

    /**
     * The server is down at launch: the failed-update text must appear with nothing stored, and
     * Retry, tapped once the server is up, must store the full content and clear the message.
     */
    @Test
    public void failedUpdateOffersRetryThatLoadsOnceTheServerIsUp() throws Exception {
        holdPortWithServerDown();
        RootNavigationActivity activity = Screens.startApp();
        View screen = activity.getWindow().getDecorView();
        String failed = activity.getString(R.string.snackbar_failed_update);
        Screens.waitFor(() -> Screens.texts(screen).contains(failed));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(Book.class).count());

        // The port is freed before server.start binds it; in the other order the port would still
        // be taken.
        downServer.close();
        server.start();
        // findText returns the first TextView, depth first, whose text equals the Retry label; if
        // none were shown it returns null and this call throws NullPointerException.
        findText(screen, activity.getString(R.string.button_retry)).performClick();
        Screens.waitFor(() -> contentLoaded(realm));
        settle();
        assertFalse(Screens.texts(screen).contains(failed));
        // Nine books from the served content, against zero before the retry.
        assertEquals(9, realm.where(Book.class).count());
    }

    /**
     * Nothing is tapped here, so the wait for content relies on the app fetching again after the
     * connectivity broadcast reports the network back.
     */
    @Test
    public void regainedConnectionFetchesAgain() throws Exception {
        holdPortWithServerDown();
        RootNavigationActivity activity = Screens.startApp();
        String failed = activity.getString(R.string.snackbar_failed_update);
        Screens.waitFor(() -> Screens.texts(activity.getWindow().getDecorView()).contains(failed));

        // Going offline first makes the later connected broadcast a real change; the server is
        // brought up in between so the new fetch meets it.
        setConnected(false);
        downServer.close();
        server.start();
        setConnected(true);
        Realm realm = Realm.getDefaultInstance();
        Screens.waitFor(() -> contentLoaded(realm));
    }

    /**
     * Owning the roster makes a subscription active; the launcher then opens the army tab for
     * show_army_builder and forwards to the battle packs screen for the action view_battle_pack.
     */
    @Test
    public void launchIntentOpensTheArmyTabOrTheBattlePacks() throws Exception {
        server.start();
        Screens.buyRoster();
        Screens.startApp();
        // The two later launches are built only after the purchase shows up as an active
        // subscription.
        Screens.waitFor(() -> new SubscriptionCollection().anyActiveSubscriptions());

        RootNavigationActivity army = Robolectric.buildActivity(RootNavigationActivity.class,
                Screens.launchIntent().putExtra("show_army_builder", true)).setup().get();
        // Waits for the view with id fab before reading the selected tab.
        Screens.waitFor(() -> army.findViewById(R.id.fab) != null);
        BottomNavigationView tabs = army.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.tab_azyr, tabs.getSelectedItemId());

        RootNavigationActivity packs = Robolectric.buildActivity(RootNavigationActivity.class,
                Screens.launchIntent().setAction("view_battle_pack")).setup().get();
        // The launcher does not show the packs itself; the started BattlePacksActivity is read
        // from the shadow's next started activity.
        assertEquals(BattlePacksActivity.class.getName(), shadowOf(packs).getNextStartedActivity().getComponent().getClassName());
        Screens.setUpContent();  // the starts' own set-ups end before the server stops
    }

    /** setUpContent stores the battle items in its last transaction, just before it answers. */
    private static boolean contentLoaded(Realm realm) {
        return realm.where(MyBattleItem.class).count() > 0;
    }

    /** Lets the answer that follows the last transaction reach the main looper. */
    private static void settle() {
        // A fixed deadline 500 ms ahead; the condition below holds only once the wall clock passes
        // it.
        long end = System.currentTimeMillis() + 500;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * The server is down: its port drops every connection. Held here so that no other test run on
     * this machine serves there meanwhile.
     */
    private void holdPortWithServerDown() throws Exception {
        // Retries the bind every 500 ms while something else holds the port, up to 301 attempts
        // with 300 sleeps (150 seconds in all), and then rethrows the last bind error.
        for (int attempt = 0; downServer == null; attempt++) {
            ServerSocket socket = new ServerSocket();
            // SO_REUSEADDR must be set before bind; it lets the bind succeed while an earlier
            // socket on the port lingers in TIME_WAIT.
            socket.setReuseAddress(true);
            try {
                socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), ContentServer.DEFAULT_PORT));
                downServer = socket;
            } catch (IOException busy) {
                // The failed socket is closed before the next attempt, so a socket is not left
                // open for each try.
                socket.close();
                if (attempt == 300) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
        // The dropper captures this socket; closing downServer makes accept throw, which ends the
        // thread.
        ServerSocket socket = downServer;
        // Each connection is accepted and closed at once, so every fetch sees its connection
        // closed instead of waiting for an answer.
        Thread dropper = new Thread(() -> {
            try {
                while (true) {
                    socket.accept().close();
                }
            } catch (IOException closed) {
                // The server is up again.
            }
        });
        // Daemon, so a thread still blocked in accept never keeps the JVM alive.
        dropper.setDaemon(true);
        dropper.start();
    }

    /**
     * Sets the shadow ConnectivityManager's active network to a connected or disconnected Wi-Fi
     * network, then broadcasts CONNECTIVITY_ACTION with a matching EXTRA_NO_CONNECTIVITY, so a
     * receiver that reads getActiveNetworkInfo sees the same state the broadcast reports.
     */
    private static void setConnected(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected));
        // An always-true wait, so any pending work that waitFor runs is done before the caller
        // goes on.
        Screens.waitFor(() -> true);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; contentEquals
     * compares styled text too, hidden views are searched as well, and the result is null if
     * nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
