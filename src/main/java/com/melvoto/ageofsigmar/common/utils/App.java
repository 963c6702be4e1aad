/*
 * Application subclass that prepares shared services at startup and owns the rules-book extraction
 * state. onCreate sets the theme and initialises Realm and the image pipeline. It then opens a
 * freshly copied read-only seed database beside the default one and applies one-off fixes,
 * migrations and seed updates in a single write transaction. Afterwards it starts rules extraction
 * and background database setup. Extraction runs on AsyncTasks tracked through static fields, and
 * completion is reported by a flag, a stored preference and a local broadcast.
 */
package com.melvoto.ageofsigmar.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.army.models.collections.ImageCollection;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.books.models.ViewStatus;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.billing.LegacyWarscrollBillingManager;
import com.melvoto.ageofsigmar.subscriptions.models.Subscription;
import com.melvoto.epubviewer.BookmarkDb;
import com.melvoto.epubviewer.ContentManager;
import com.melvoto.epubviewer.PageNumberDb;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class App extends Application {

    /**
     * The seed version belongs to the bundled asset database; the app version belongs to the
     * default database, whose upgrades go through MigrationHelper.
     */
    public static final int REALM_SEED_SCHEMA_VERSION = 54;
    public static final int REALM_APP_SCHEMA_VERSION = 55;

    /**
     * Action of the local broadcast sent when extraction finishes.
     */
    public static final String RULES_EXTRACTION_COMPLETED = "rules_extraction_completed";

    /**
     * Key in the "rules" preferences recording that a full extraction has finished at least once.
     */
    public static final String PREFERENCE_RULES_EXTRACTED = "aos2-rules-extracted";

    static {

        // Runs once at class load, before any activity can inflate vector drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Reset to false whenever extraction restarts, and set to true only after it completes or is
     * found complete.
     */
    private static boolean rulesExtractionCompleted;

    private static boolean isPhone;

    private static App application;

    /**
     * Latest extraction task; refreshRules cancels it and waits on it.
     */
    private static AsyncTask rulesExtractionTask;

    private LegacyWarscrollBillingManager billingManager;


    @Override
    public void onCreate() {

        super.onCreate();

        billingManager = new LegacyWarscrollBillingManager(this);

        final SharedPreferences preferences = getSharedPreferences("splash", MODE_PRIVATE);

        if (preferences.getBoolean("mp", false) == true) {

            setTheme(R.style.AppTheme_Splash);
        }
        else {

            setTheme(R.style.FullscreenTheme);
        }

        // Must be set before extractRulesEpub and the background thread below, which reach the
        // context through getContext.
        application = this;

        if (getResources().getBoolean(R.bool.is_phone) == true) {

            isPhone = true;
        }

        // Realm.init has to come before any RealmConfiguration is built.
        Realm.init(this);

        final ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build();
        Fresco.initialize(this, config);

        final RealmConfiguration realmConfig = new RealmConfiguration
                .Builder()
                .migration(new MigrationHelper())
                .schemaVersion(REALM_APP_SCHEMA_VERSION).build();
        Realm.setDefaultConfiguration(realmConfig);

        final String value = Settings.System.getString(getContentResolver(), "firebase.test.lab");
        // The OR-assignment keeps a true value set elsewhere; this system setting can only turn it
        // on.
        ApiManager.RUNNING_ON_EMULATOR |= "true".equals(value);

        final RealmConfiguration seedRealmConfig = new RealmConfiguration
                .Builder()
                .assetFile("en.realm")
                .name("blah")
                .schemaVersion(REALM_SEED_SCHEMA_VERSION)
                .readOnly()
                .modules(new MyModule())
                .build();
        final File path = new File(seedRealmConfig.getRealmDirectory(), seedRealmConfig.getRealmFileName());
        // Deleting the local copy makes Realm copy the bundled asset again on this open, so the
        // seed reflects the asset shipped with the installed app.
        path.delete();

        final Realm existingRealm = Realm.getInstance(seedRealmConfig);
        final Realm realm = Realm.getDefaultInstance();

        // Every change below, up to the commit, lands in one write transaction; skirmishFix and
        // the migrator rely on it being open.
        realm.beginTransaction();

        skirmishFix(realm);

        new MyBattleMigrator(realm).migrate();

        final RealmResults<Book> newViewedBooks = realm
                .where(Book.class)
                .equalTo("viewStatus", ViewStatus.NEW_VIEWED.name())
                .findAll();

        // NEW_VIEWED is stored by enum name, and every such book is downgraded to VIEWED at each
        // launch.
        for (final Book book: newViewedBooks) {

            book.setViewStatus(ViewStatus.VIEWED);
        }

        try {

            realm.createOrUpdateAllFromJson(Subscription.class, getResources().openRawResource(R.raw.subscriptions));

            final Function0<Unit> update = AppExtensionsKt.realmDelta(this, existingRealm, realm);
            // The delta is applied only when realmDelta returns a function, and it runs inside the
            // open transaction.
            if (update != null) {

                update.invoke();
            }
        }
        catch (final Exception e) {

            // A failure here is only printed; the transaction still commits, keeping the fixes and
            // status changes made before it.
            e.printStackTrace();
        }

        realm.commitTransaction();
        realm.close();
        existingRealm.close();

        ContentManager.getBaseDir(application).mkdirs();

        extractRulesEpub();

        // The page-number and bookmark stores are initialised off the main thread through the
        // application context.
        new Thread() {

            public void run() {

                PageNumberDb.init(App.getContext());
                BookmarkDb.init(App.getContext());
            }
        }.start();

        new ImageCollection().performCleanUp(this);
    }

    /**
     * Runs once per install, guarded by a flag in the "first_open" preferences. It deletes every
     * book with either of the two product identifiers except the one listed id for each
     * identifier. It needs an open write transaction, as deleteAllFromRealm does.
     */
    public void skirmishFix(final Realm realm) {

        final SharedPreferences preferences = getSharedPreferences("first_open", MODE_PRIVATE);
        final boolean alreadyDone = preferences.getBoolean("skirmish_fix", false);
        if (alreadyDone) {
            return;
        }

        final RealmResults<Book> books = realm
                .where(Book.class)
                .beginGroup()
                    .equalTo("productIdentifier", "com.melvoto.ageofsigmar.gamingaids.skirmish")
                    .notEqualTo("_id", "59a672ee2a58450012ca35e8")
                .endGroup()
                .or()
                .beginGroup()
                    .equalTo("productIdentifier", "com.melvoto.ageofsigmar.gamingaids.pathtoglory2017")
                    .notEqualTo("_id", "59a676f32a58450012ca3684")
                .endGroup()
                .findAll();
        books.deleteAllFromRealm();

        preferences.edit().putBoolean("skirmish_fix", true).apply();
    }

    public static Context getContext() {

        // Null until onCreate has run.
        return application == null ? null : application.getApplicationContext();
    }

    public static boolean isPhone() {

        return isPhone;
    }

    public static boolean getRulesExtractionCompleted() {

        return rulesExtractionCompleted;
    }

    /**
     * Handles three cases. If the book is on disk and the preference is set, completion is marked
     * at once with no broadcast. If the book is on disk but the preference is unset, a full
     * refresh is forced. Anything else starts a fresh extraction. Callers therefore need to check
     * getRulesExtractionCompleted as well as listen for the broadcast.
     */
    public static void extractRulesEpub() {

        final SharedPreferences preferences = getContext().getSharedPreferences("rules", Context.MODE_PRIVATE);

        rulesExtractionCompleted = false;

        final ContentManager.Status rulesStatus = ContentManager.doesBookExist("rules", getContext());
        if (rulesStatus == ContentManager.Status.EXTRACTED) {

            if (preferences.getBoolean(PREFERENCE_RULES_EXTRACTED, false) == false) {

                refreshRules();
            }
            else {

                rulesExtractionCompleted = true;
            }
        }
        else {

            extractRulesEpubAsync();
        }
    }

    /**
     * Cancels any running extraction. A background task then polls every 500 ms until that task
     * reports FINISHED, deletes the rules folder and extracts again.
     */
    public static void refreshRules() {

        rulesExtractionCompleted = false;

        if (rulesExtractionTask != null) {

            // cancel(true) may interrupt the worker thread, and the old task still has to reach
            // FINISHED before its files are deleted.
            rulesExtractionTask.cancel(true);
        }

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(final Void... voids) {

                while (rulesExtractionTask != null && rulesExtractionTask.getStatus() != AsyncTask.Status.FINISHED) {

                    try {

                        Thread.sleep(500);
                    }
                    catch (final InterruptedException e) {

                        e.printStackTrace();
                    }
                }

                Util.recursivelyDeleteData(new File(ContentManager.getBaseDir(App.getContext()), "rules"));

                extractRulesEpubAsync();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static void extractRulesEpubAsync() {

        // Stored so a later refreshRules can cancel it and wait for it.
        rulesExtractionTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(final Void... voids) {

                final AsyncTask<Void, Void, Void> task = this;

                // Cancellation is checked between steps, so a cancelled task stops before the next
                // step starts.
                if (isCancelled()) {
                    return null;
                }

                ContentManager.getBaseDir(App.getContext()).mkdirs();

                if (isCancelled()) {
                    return null;
                }

                ContentManager.moveRulesFromAssets(App.getContext());

                if (isCancelled()) {
                    return null;
                }

                ContentManager.unzipBook(task, "rules", false, App.getContext());
                return null;
            }

            @Override
            protected void onPostExecute(final Void result) {

                final SharedPreferences preferences = getContext().getSharedPreferences("rules", Context.MODE_PRIVATE);
                final boolean alreadyDone = preferences.getBoolean(PREFERENCE_RULES_EXTRACTED, false);
                // If the flag is already set, it is not written again.
                if (!alreadyDone) {

                    preferences.edit().putBoolean(PREFERENCE_RULES_EXTRACTED, true).apply();
                }

                // Set before the broadcast, so receivers that read getRulesExtractionCompleted see
                // true.
                rulesExtractionCompleted = true;

                final Intent intent = new Intent(RULES_EXTRACTION_COMPLETED);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
