/*
 * Scales points by a factor into new objects and never changes the input; each conversion to Point
 * truncates toward zero.
 */
package com.melvoto.ageofsigmar.common.utils;

import android.graphics.Point;
import android.graphics.PointF;

public class PointUtil
{
    public static Point scale(Point point, float scalar)
    {
        Point scaled = new Point(point);
        scaled.x = (int) (scaled.x * scalar);
        scaled.y = (int) (scaled.y * scalar);
        return scaled;
    }

    public static Point scale(PointF point, float scalar)
    {
        // Truncates before scaling, so (2.9, 1.5) scaled by 2 gives (4, 2) rather than (5, 3).
        Point scaled = new Point((int) point.x, (int) point.y);
        scaled.x = (int) (scaled.x * scalar);
        scaled.y = (int) (scaled.y * scalar);
        return scaled;
    }

    public static PointF scaleF(Point point, float scalar)
    {
        // Keeps the fractional part, so (3, 1) scaled by 0.5 gives (1.5, 0.5).
        PointF scaled = new PointF(point);
        scaled.x *= scalar;
        scaled.y *= scalar;
        return scaled;
    }

    public static PointF scaleF(PointF point, float scalar)
    {
        PointF scaled = new PointF(point.x, point.y);
        scaled.x *= scalar;
        scaled.y *= scalar;
        return scaled;
    }
}
