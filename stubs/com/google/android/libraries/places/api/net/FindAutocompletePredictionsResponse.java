/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places), served only in versions
 * whose androidx this build cannot link: the members the app calls, answering from the small list of
 * places in stubs/places/places.json.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import java.util.List;

public final class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> predictions;

    FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
