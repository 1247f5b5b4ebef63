// Stand-in for Google Play services location (the real play-services-location 21.0.1 binds to the Play services host
// app, which these machines lack, so its tasks never answer here): the fixes handed to a callback.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
