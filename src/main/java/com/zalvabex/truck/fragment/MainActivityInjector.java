/*
 * Stores the given StationPanelPresenter in the map fragment's nearestStationsViewModel field,
 * replacing any earlier value.
 */
package com.zalvabex.truck.fragment;

import com.zalvabex.truck.station.detail.StationPanelPresenter;

public final class MainActivityInjector {
    public static void injectNavDrawer(MapFragment mapFragment, StationPanelPresenter stationPanelPresenter) {
        mapFragment.nearestStationsViewModel = stationPanelPresenter;
    }
}
