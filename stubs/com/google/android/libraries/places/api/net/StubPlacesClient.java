/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places), served only in versions
 * whose androidx this build cannot link: the members the app calls, answering from the small list of
 * places in stubs/places/places.json.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Matches the typed text against the names and addresses of the places in places.json. */
public final class StubPlacesClient implements PlacesClient {
    private static final int NOT_FOUND = 9011;
    private static List<Place> places;

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> inBias = new ArrayList<>();
        List<AutocompletePrediction> others = new ArrayList<>();
        for (Place place : places()) {
            String text = (place.getName() + " " + place.getAddress()).toLowerCase(Locale.ROOT);
            // Unlike the SDK, which gets its predictions from the Places service, a place matches
            // only when the trimmed, lower-cased query is a substring of its name and address, so
            // a blank or null query matches nothing.
            if (query.isEmpty() || !text.contains(query)) {
                continue;
            }
            boolean biased = request.getLocationBias() != null && request.getLocationBias().contains(place.getLatLng());
            (biased ? inBias : others).add(new AutocompletePrediction(place));
        }
        inBias.addAll(others);
        // The SDK's task completes after a network request; this one comes back already complete,
        // as does each task of fetchPlace.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(inBias));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : places()) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(new ApiException(new Status(NOT_FOUND, "Place not found: " + request.getPlaceId())));
    }

    private static synchronized List<Place> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (Reader reader = new InputStreamReader(StubPlacesClient.class.getResourceAsStream("/places/places.json"), StandardCharsets.UTF_8)) {
                List<Entry> entries = new Gson().fromJson(reader, new TypeToken<List<Entry>>() { }.getType());
                for (Entry e : entries) {
                    places.add(new Place(e.id, e.name, e.address, new LatLng(e.lat, e.lng)));
                }
            } catch (Exception e) {
                throw new IllegalStateException("places.json can't be read", e);
            }
        }
        return places;
    }

    private static final class Entry {
        String id;
        String name;
        String address;
        double lat;
        double lng;
    }
}
