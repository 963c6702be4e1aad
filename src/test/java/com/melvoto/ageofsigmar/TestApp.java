package com.melvoto.ageofsigmar;

import com.facebook.soloader.SoLoader;
import com.melvoto.ageofsigmar.common.utils.App;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's part, before the app's own start: Robolectric leaves nativeLibraryDir null, so
 * SoLoader runs in test mode; and it drops the main looper's queue after each test, with the
 * runnable that ButterKnife posts after a tap to take taps again, so that is done here as the
 * runnable would; and with the messages that would end the last test's snackbar, for whose end a
 * new snackbar would wait, so the snackbar queue starts empty here as in a new process.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
