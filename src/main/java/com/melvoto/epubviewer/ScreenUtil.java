package com.melvoto.epubviewer;

import android.app.Activity;
import android.graphics.Point;

public class ScreenUtil {

    /**
     * The size of the activity's display in pixels, for example 1080x1920 on a portrait phone.
     */
    public static Point getSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
