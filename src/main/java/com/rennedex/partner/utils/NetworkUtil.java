package com.rennedex.partner.utils;

import android.content.Context;

public class NetworkUtil {

    /**
     * "NOT_CONNECT" when offline, else "CONNECTED".
     */
    public static String getConnectivityStatusString(Context context) {
        return new ConnectionManager(context).isConnectingToInternet() ? "CONNECTED" : "NOT_CONNECT";
    }
}
