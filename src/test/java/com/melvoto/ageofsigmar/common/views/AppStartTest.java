package com.melvoto.ageofsigmar.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.common.utils.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationAndLauncherComeUp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        RootNavigationActivity activity = (RootNavigationActivity) Robolectric
                .buildActivity(RootNavigationActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertEquals(5, tabs.getMenu().size());
        assertTrue(tabs.getMenu().findItem(R.id.tab_warscrolls).isChecked());
    }
}
