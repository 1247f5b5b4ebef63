// Stand-in for Google Maps (the real play-services-maps 19.0.0 draws through the Play services host app, which these
// machines lack: its CameraUpdateFactory is never initialised and getMapAsync never answers): the map-ready callback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
