/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places), served only in versions
 * whose androidx this build cannot link: the members the app calls, answering from the small list of
 * places in stubs/places/places.json.
 */
package com.google.android.libraries.places.api.model;

/** An area whose places come first among the predictions. */
public interface LocationBias {
    boolean contains(com.google.android.gms.maps.model.LatLng point);
}
