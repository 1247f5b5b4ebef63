// Stand-in for Google Maps (the real play-services-maps 19.0.0 draws through the Play services host app, which these
// machines lack: its CameraUpdateFactory is never initialised and getMapAsync never answers): a camera move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class CameraUpdate {

    private final UnaryOperator<CameraPosition> move;

    CameraUpdate(UnaryOperator<CameraPosition> move) {
        this.move = move;
    }

    CameraPosition apply(CameraPosition from) {
        return move.apply(from);
    }
}
