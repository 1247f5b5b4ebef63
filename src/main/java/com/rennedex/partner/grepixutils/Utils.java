/*
 * Checks connectivity through ConnectionManager. When offline it shows a localized failure toast
 * near the top of the screen and returns false.
 */
package com.rennedex.partner.grepixutils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.rennedex.partner.utils.ConnectionManager;
import com.rennedex.partner.utils.Localizer;

public class Utils {

    /**
     * Shows the connection failure toast when offline.
     */
    public static boolean net_connection_check(Context context) {
        if (!new ConnectionManager(context).isConnectingToInternet()) {
            // Uses the application context, so the toast does not keep a reference to the caller's
            // context.
            Toast toast = Toast.makeText(context.getApplicationContext(), Localizer.getLocalizerString("k_12_s13_net_con_fail"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
            return false;
        }
        return true;
    }
}
