/*
 * Computes a scale ratio between two sizes and reads a view's current pixel size as a Point,
 * optionally scaled.
 */
package com.melvoto.ageofsigmar.common.utils;

import android.graphics.Point;
import android.util.Log;
import android.view.View;

public class Ratio {
     static public float getGrowthRatio(Point sizeA, Point sizeB) {
        // Picks the smaller axis ratio so sizeA scaled by it fits inside sizeB, e.g. 100x200 into
        // 300x400 gives 3.0 and 2.0, returning 2.0.
        float XRatio = sizeB.x / (float) sizeA.x;
        float YRatio = sizeB.y / (float) sizeA.y;
        Log.d("Ratio", "" + Math.min(XRatio, YRatio));

        return Math.min(XRatio, YRatio);
    }

    static public Point viewSizePoint(final View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        return new Point(width, height);
    }

    static public Point viewSizePoint(final View view, float ratio) {
        // The (int) casts truncate toward zero.
        int width = (int) (view.getWidth() * ratio);
        int height = (int) (view.getHeight() * ratio);
        return new Point(width, height);
    }
}
