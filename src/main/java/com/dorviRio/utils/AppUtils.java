/*
 * Returns the installed package's versionName from PackageManager, or an empty string instead of
 * null when the package lookup fails.
 */
package com.dorviRio.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The app's versionName, sent with transactions as device_version. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
