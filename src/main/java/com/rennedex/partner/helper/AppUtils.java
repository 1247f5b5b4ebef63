/*
 * Reports whether the running Android API level is at least M (23).
 */
package com.rennedex.partner.helper;

import android.os.Build;

public class AppUtils {
    public static boolean hasM() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? true : false;
    }
}
