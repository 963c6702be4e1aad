/*
 * Small shared helpers: debug logging under one fixed tag, recursive deletion of a file or
 * directory tree, and finding the Activity behind a Context.
 */
package com.melvoto.epubviewer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.io.File;

public class Util {
    private static final String APPLICATION_TAG = "GWEpubViewer";

    public static void log(String msg) {
        Log.d(APPLICATION_TAG, msg);
    }

    public static void log(String msg, Throwable t) {
        Log.d(APPLICATION_TAG, msg, t);
    }

    /**
     * Deletes children depth-first before the directory itself, because a directory must be empty
     * before it can be deleted; a plain file is just deleted.
     */
    public static void recursivelyDeleteData(File rootFile) {
        if (rootFile.isDirectory()) {
            File[] files = rootFile.listFiles();
            // listFiles returns null on an I/O error; treating that as empty still lets the final
            // delete be tried.
            if (files == null) { files = new File[0]; }
            for (File file : files) {
                if (file.isDirectory()) {
                    recursivelyDeleteData(file);
                } else {
                    file.delete();
                }
            }
        }
        rootFile.delete();
    }

    public static Activity getActivityFromContext(Context context) {
        Context currentContext = context;
        // Unwraps nested ContextWrappers until an Activity turns up, and returns null once it
        // reaches a context that is neither.
        while (currentContext instanceof ContextWrapper) {
            if (currentContext instanceof Activity) {
                return (Activity)currentContext;
            }
            currentContext = ((ContextWrapper)currentContext).getBaseContext();
        }

        return null;
    }
}
