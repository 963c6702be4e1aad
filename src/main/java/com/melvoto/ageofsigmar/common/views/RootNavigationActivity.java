/*
 * Hosts the app's main screens under a bottom navigation bar, swapping one fragment at a time into
 * a single container and routing some tabs to separate activities instead. A content download
 * starts on a fresh launch. It runs again when connectivity returns after a loss, and when the
 * user taps retry after a failure. A connectivity receiver, active only between onResume and
 * onPause, feeds connectivity changes into that logic. A local broadcast enables the fourth menu
 * item once rules extraction finishes. The single openDialog field holds whichever alert was shown
 * last, so onDestroy can dismiss it.
 */
package com.melvoto.ageofsigmar.common.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.army.views.FragArmyList;
import com.melvoto.ageofsigmar.battlepacks.views.BattlePacksActivity;
import com.melvoto.ageofsigmar.books.views.MyLibraryFragment;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.utils.App;
import com.melvoto.ageofsigmar.common.utils.Util;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleFragment;
import com.melvoto.ageofsigmar.reader.RulesViewerActivity;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.subscriptions.views.SubscriptionsActivity;
import com.melvoto.ageofsigmar.warscrolls.views.FragRealmWarscrolls;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RootNavigationActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {

    private static final String TAG = "RootNavigationActivity";

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;

    private AlertDialog openDialog;
    private boolean lastConnected = true;
    private boolean contentLoadFailure = false;
    private ConnectivityReceiver receiver = new ConnectivityReceiver();

    /**
     * Computes whether the active network is connected and passes that to onConnectivityChanged;
     * broadcasts without extras are ignored.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getExtras() != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A missing active network counts as disconnected, so airplane mode and similar
                // cases report false rather than throwing.
                boolean connected = networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
                if (!connected) {
                    intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
                }
                onConnectivityChanged(connected);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_root_navigation);
        // Binding must happen here, before any use of bottomNavigation or constraintLayout, or
        // those fields are still null.
        ButterKnife.bind(this);

        // The fourth menu item starts disabled until rules extraction has completed;
        // rulesExtractionListener re-checks it later.
        bottomNavigation.getMenu().getItem(3).setEnabled(App.getRulesExtractionCompleted());
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        bottomNavigation.setOnNavigationItemReselectedListener(this);

        // On recreation the fragment manager restores the previous fragment itself, so adding a
        // new root here would stack a duplicate.
        if (savedInstanceState == null) {
            setRootFragment(new FragRealmWarscrolls());
            bottomNavigation.getMenu().findItem(R.id.tab_warscrolls).setChecked(true);
            // These intent checks run only on a fresh start, so a recreation doesn't repeat them.
            if (getIntent().hasExtra("show_army_builder")) {
                // Selecting programmatically runs onNavigationItemSelected, so the subscription
                // check for that tab applies here too.
                bottomNavigation.setSelectedItemId(R.id.tab_azyr);
            }
            final String action = getIntent().getAction();
            if (action != null && action.equals("view_battle_pack")) {
                Intent intent = new Intent(this, BattlePacksActivity.class);
                startActivity(intent);
            }
            downloadBooksAndScrolls();
            warnAboutDeveloperSettings();
        }

        // Registered for the whole activity lifetime, unlike the connectivity receiver, and
        // removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                rulesExtractionListener, new IntentFilter("rules_extraction_completed"));
    }


    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its window when the
        // activity is destroyed.
        if (openDialog != null && openDialog.isShowing()) {
            openDialog.dismiss();
            openDialog = null;
        }
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rulesExtractionListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is only watched while in the foreground; a change that happens while paused
        // is not seen until the next broadcast after resuming.
        this.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Billing results go to the purchase helper first, when one exists, and are then forwarded
        // to whichever fragment currently fills the container.
        IabHelper iabHelper = ApiManager.getIabHelper();
        if (iabHelper != null) {
            iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
        // This assumes a fragment is in the container, which onCreate or state restoration
        // provides.
        getSupportFragmentManager().findFragmentById(R.id.main_fragment_container)
                .onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the container's content without a back-stack entry, so Back leaves the activity
     * rather than returning to the previous tab; the class name becomes the fragment tag.
     */
    public void setRootFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_fragment_container, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    /**
     * Like setRootFragment but records the transaction under the class name, so Back pops back to
     * the fragment that was replaced.
     */
    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String name = fragment.getClass().getName();
        transaction.replace(R.id.main_fragment_container, fragment, name);
        transaction.addToBackStack(name);
        transaction.commit();
    }

    /**
     * Resets the failure flag before each attempt; the callbacks set it again, and
     * onConnectivityChanged reads it.
     */
    private void downloadBooksAndScrolls() {
        contentLoadFailure = false;
        ApiManager.setUpContent(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful()) {
                    contentLoadFailure = false;
                } else {
                    contentLoadFailure = true;
                    Snackbar.make(bottomNavigation, R.string.snackbar_failed_update, Snackbar.LENGTH_LONG)
                            .setAction(R.string.button_retry, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retrying just calls this method again, so each failure shows
                                    // a fresh snackbar with its own retry action.
                                    downloadBooksAndScrolls();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                contentLoadFailure = true;
                Snackbar.make(bottomNavigation, R.string.snackbar_failed_update, Snackbar.LENGTH_LONG)
                        .setAction(R.string.button_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadBooksAndScrolls();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Acts only on a change of state. Starting from lastConnected = true, a report of false stores
     * false and downloads nothing. A following report of true differs, so it triggers a download
     * and stores true. A repeated true is then ignored.
     */
    private void onConnectivityChanged(boolean connected) {
        if (lastConnected != connected) {
            if (connected && (!lastConnected || contentLoadFailure)) {
                Util.log("Connectivity changed");
                downloadBooksAndScrolls();
            }
            lastConnected = connected;
        }
    }

    /**
     * Returns true only when a fragment was installed, which makes the bar mark that tab as
     * selected. Tabs that open a dialog or another activity return false, so the previous tab
     * stays highlighted.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment = null;

        switch (item.getItemId()) {
            case R.id.tab_books:
                fragment = MyLibraryFragment.Companion.newInstance();
                break;
            case R.id.tab_warscrolls:
                fragment = new FragRealmWarscrolls();
                break;
            case R.id.tab_azyr: {
                // Without an active subscription, the subscriptions screen opens for a result and
                // the fragment stays null.
                if (new SubscriptionCollection().anyActiveSubscriptions()) {
                    fragment = new FragArmyList();
                } else {
                    Intent intent = new Intent(this, SubscriptionsActivity.class);
                    startActivityForResult(intent, 9876);
                }
                break;
            }
            case R.id.tab_my_battle:
                fragment = new MyBattleFragment();
                break;
            case R.id.tab_rules: {
                if (!App.getRulesExtractionCompleted()) {
                    // Stored in openDialog so onDestroy can dismiss it; it replaces any earlier
                    // reference held there.
                    openDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.dialog_please_wait_title)
                            .setMessage(R.string.dialog_rules_notready_message)
                            .setPositiveButton(R.string.button_ok, null)
                            .show();
                } else {
                    Intent intent = new Intent(RootNavigationActivity.this, RulesViewerActivity.class);
                    intent.putExtra("BOOK_ID", "rules");
                    intent.putExtra("BOOK_TITLE", "Rules");
                    startActivity(intent);
                    // Applied right after startActivity so the custom enter and exit animations
                    // replace the default transition.
                    this.overridePendingTransition(R.anim.rules_transition_in, R.anim.main_transition_out);
                }

            }
            break;
        }

        if (fragment == null) return false;

        setRootFragment(fragment);
        return true;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {

    }

    private BroadcastReceiver rulesExtractionListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver can fire before binding has happened, so a null bar is skipped rather
            // than dereferenced.
            if (bottomNavigation != null) {
                bottomNavigation.getMenu().getItem(3).setEnabled(App.getRulesExtractionCompleted());
            }
        }
    };

    /**
     * Warns when the system "always finish activities" developer option is on, unless the user
     * earlier ticked "do not show again".
     */
    private void warnAboutDeveloperSettings() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        boolean hideAlwaysFinishActivitiesWarning = preferences.getBoolean("hide_DontKeepActivities", false);
        if (hideAlwaysFinishActivitiesWarning) {
            return;
        }

        // The setting defaults to 0 when absent, and only the value 1 triggers the dialog.
        int alwaysFinishActivities = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        if (alwaysFinishActivities == 1) {
            final CheckBox checkBox = new CheckBox(this);
            checkBox.setText(R.string.checkbox_do_not_show_again);

            openDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_system_setting_title)
                    .setMessage(R.string.dialog_dont_keep_activities_message)
                    .setView(checkBox)
                    .setNegativeButton(R.string.button_dismiss, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Both buttons save the opt-out only when the checkbox is ticked;
                            // dismissing without it shows the warning again on the next fresh
                            // start.
                            if (!checkBox.isChecked()) {
                                return;
                            }

                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("hide_DontKeepActivities", true);
                            editor.apply();
                        }
                    })
                    .setPositiveButton(R.string.button_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (checkBox.isChecked()) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("hide_DontKeepActivities", true);
                                editor.apply();
                            }
                            // Opens the system developer options screen, where the user can turn
                            // the setting off.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }
}
