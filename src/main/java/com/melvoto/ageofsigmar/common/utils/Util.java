package com.melvoto.ageofsigmar.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.melvoto.ageofsigmar.R;

import java.io.File;
import java.util.Arrays;

/**
 * Static helpers. The network checks use App.getContext() rather than a caller's context.
 */
public class Util {

    private static final String APPLICATION_TAG = "AgeOfSigmar";

    /* Log helper functions */
    public static void log(String message) {
        Log.d(APPLICATION_TAG, message);
    }

    public static void log(String message, Throwable throwable) {
        Log.d(APPLICATION_TAG, message, throwable);
    }

    /**
     * Returns true if the device can access the internet
     *
     * @return True if the app is able to access the internet
     */
    public static boolean isNetworkAvailable() {
        Context context = App.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isUsingWifi() {

        Context context = App.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return  networkInfo != null
                && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Shows an alert dialog with an error message
     *
     * @param context the context to show the dialog in
     * @param content the content to display
     */
    public static void showErrorDialog(Context context, String content) {
        if (context == null)
            return;

        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessage(content)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    public static void recursivelyDeleteData(File folder, String... exclude) {
        // Exclusion matches directory names at any depth, never file names. An excluded directory
        // keeps its contents, and the delete below fails while it is non-empty.
        if (folder.isDirectory() && !Arrays.asList(exclude).contains(folder.getName())) {
            File[] files = folder.listFiles();
            // listFiles returns null on an I/O error, so that case is treated as an empty
            // directory.
            if (files == null) files = new File[]{};
            for (File child : files) {
                if (child.isDirectory())
                    recursivelyDeleteData(child, exclude);
                else
                    child.delete();
            }
        }
        // Also runs for plain files, so passing a single file deletes it. The results of delete()
        // are ignored throughout.
        folder.delete();
    }

    /**
     * From the context get an activity
     * @param context The context to work with
     * @return The activity or null if there is no activity associated with the given context
     */
    public static Activity getActivityFromContext(Context context) {
        // Activity is itself a ContextWrapper, so the check has to be inside the loop. A chain
        // ending in a non-wrapper base context returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public static void customTabs(Context context, Uri uri) {
        int[] attrs = {R.attr.colorPrimary};
        // Falls back to R.color.primary when the theme has no colorPrimary. The TypedArray is
        // recycled once the colour has been read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        int color = ta.getColor(0, ContextCompat.getColor(context, R.color.primary));
        ta.recycle();

        CustomTabsIntent intent = new CustomTabsIntent.Builder()
            .setToolbarColor(color)
            .build();

        intent.launchUrl(context, uri);
    }
}
