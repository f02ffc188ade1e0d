// Stand-in for the Facebook SDK's com.facebook.internal.Utility (not served here): its string check.
package com.facebook.internal;

public final class Utility {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
