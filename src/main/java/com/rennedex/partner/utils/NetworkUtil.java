package com.rennedex.partner.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * "NOT_CONNECT" when offline, else the type of the active network, e.g. "WIFI".
     */
    public static String getConnectivityStatusString(Context context) {
        if (!new ConnectionManager(context).isConnectingToInternet()) {
            return "NOT_CONNECT";
        }
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo.getTypeName();
    }
}
