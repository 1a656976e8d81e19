/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places), served only in versions
 * whose androidx this build cannot link: the members the app calls, answering from the small list of
 * places in stubs/places/places.json.
 */
package com.google.android.libraries.places.api.model;

import android.text.style.CharacterStyle;

/** A place that matches the typed text: its name as the primary text, its address as the secondary. */
public final class AutocompletePrediction {
    private final Place place;

    public AutocompletePrediction(Place place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.getId();
    }

    public CharSequence getPrimaryText(CharacterStyle style) {
        return place.getName();
    }

    public CharSequence getSecondaryText(CharacterStyle style) {
        return place.getAddress();
    }

    public CharSequence getFullText(CharacterStyle style) {
        return place.getName() + ", " + place.getAddress();
    }
}
