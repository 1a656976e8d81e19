/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places), served only in versions
 * whose androidx this build cannot link: the members the app calls, answering from the small list of
 * places in stubs/places/places.json.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class RectangularBounds implements LocationBias {
    private final LatLngBounds bounds;

    private RectangularBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        return new RectangularBounds(bounds);
    }

    @Override
    public boolean contains(LatLng point) {
        return bounds != null && bounds.contains(point);
    }
}
