// Stand-in for Google Play services location (the real play-services-location 21.0.1 binds to the Play services host
// app, which these machines lack, so its tasks never answer here): the settings check's request.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    public static final class Builder {
        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
