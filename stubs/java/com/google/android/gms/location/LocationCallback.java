// Stand-in for Google Play services location (the real play-services-location 21.0.1 binds to the Play services host
// app, which these machines lack, so its tasks never answer here): the receiver of fixes.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
