package com.melvoto.ageofsigmar;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;

import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What tests and the start class need to drive the screens: wait on the main looper, read texts. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown views under root, one a line, in tree order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The view tree under root with each view's class, id name and text, indented by depth. */
    public static String tree(View root) {
        StringBuilder out = new StringBuilder();
        tree(root, 0, out);
        return out.toString();
    }

    private static void tree(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** The app's launch intent, as the launcher hands it over. */
    public static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Builds RootNavigationActivity from the launch intent, as a user starts the app. */
    public static RootNavigationActivity startApp() {
        return Robolectric.buildActivity(RootNavigationActivity.class, launchIntent()).setup().get();
    }

    /**
     * Runs the content set-up as the app does and waits for its answer; the set-ups that screens
     * started before it have answered too, as they run one after another.
     */
    public static void setUpContent() {
        boolean[] answered = new boolean[1];
        ApiManager.setUpContent(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                answered[0] = true;
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        waitFor(() -> answered[0]);
    }

    /** Makes the roster subscription owned in billing (test code only). */
    public static void buyRoster() throws JSONException {
        TestPurchases.add(BillingClient.SkuType.SUBS, new Purchase("{\"productId\":\""
                + SubscriptionCollection.SUB_ROSTER + "\",\"purchaseToken\":\"t\",\"autoRenewing\":true}", ""));
    }

    /** Picks the tab tabId in the bottom navigation. */
    public static void selectTab(Activity root, int tabId) {
        ((BottomNavigationView) root.findViewById(R.id.bottom_navigation)).setSelectedItemId(tabId);
    }

    /** Builds the Activity the from screen started last, the way Robolectric allows. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        T started = Robolectric.buildActivity(screen, next).setup().get();
        waitFor(() -> true);
        return started;
    }

    /** Taps the view, lets the main looper run, and returns the dialog shown last. */
    public static Dialog tapForDialog(View view) {
        view.performClick();
        waitFor(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    /** In a shown dialog: presses its button (DialogInterface.BUTTON_*) and lets the looper run. */
    public static void press(Dialog dialog, int which) {
        Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        waitFor(() -> true);
    }

    /** The row (a direct child of the list) that shows the text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text + "\n")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row \"" + text + "\" in\n" + texts(list));
    }
}
