/*
 * Runs the runtime permission flow for a single permission. When the permission is not granted, it
 * either asks the listener to show a rationale or sends the system request. When it is already
 * granted it still sends the request, so the outcome arrives through the activity's request
 * callback with requestCode.
 */
package com.melvoto.ageofsigmar.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil
{
    public static void performPermissionCheck(String permission,
                                              int requestCode,
                                              Activity activity,
                                              OnShowPermissionRationaleListener listener)
    {
        if (ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            {
                // In this case no request is made here; the listener alone decides what happens
                // next.
                listener.showPermissionRationale();
            } else
            {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        } else
        {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }


    public interface OnShowPermissionRationaleListener
    {
        void showPermissionRationale();
    }
}
