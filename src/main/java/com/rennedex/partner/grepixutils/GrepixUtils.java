/*
 * Forwards the connectivity check to this package's Utils, toast included.
 */
package com.rennedex.partner.grepixutils;

import android.content.Context;

public class GrepixUtils {

    public static boolean net_connection_check(Context context) {
        return Utils.net_connection_check(context);
    }
}
