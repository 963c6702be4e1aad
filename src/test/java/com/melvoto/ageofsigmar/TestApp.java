package com.melvoto.ageofsigmar;

import com.facebook.soloader.SoLoader;
import com.melvoto.ageofsigmar.common.utils.App;

/** The host's part: Robolectric leaves nativeLibraryDir null, so SoLoader runs in test mode. */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
