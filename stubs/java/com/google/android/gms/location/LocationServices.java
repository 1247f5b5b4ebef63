// Stand-in for Google Play services location (the real play-services-location 21.0.1 binds to the Play services host
// app, which these machines lack, so its tasks never answer here): entry point to the fused client and the
// settings client, both backed by Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
