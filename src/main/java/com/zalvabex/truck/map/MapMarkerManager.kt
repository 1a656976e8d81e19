package com.zalvabex.truck.map

import android.content.Context
import com.zalvabex.truck.diffutil.ClusterPointDiff
import com.zalvabex.truck.diffutil.StationListDiff
import com.zalvabex.truck.model.ClusterGeoPoint
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.util.Logger
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator

/**
 * Keeps the station and cluster markers of a map fragment in step with the loaded map data.
 * Each marker carries its Station or ClusterGeoPoint as tag (BaseMapFragment.onMarkerClick reads
 * it). Updates are diffed (StationListDiff, ClusterPointDiff), so markers that stay are not
 * redrawn. The selected station's marker is azure and drawn above the others.
 */
class MapMarkerManager(private val context: Context?, private val map: GoogleMap?) {

    companion object {
        private val logger = Logger.forClass(MapMarkerManager::class.java)
    }

    // Lists of pairs rather than maps: Station and ClusterGeoPoint are mutable data classes, so
    // their hash codes can change while they are shown.
    private val stationMarkers = ArrayList<Pair<Station, Marker>>()

    private val clusterMarkers = ArrayList<Pair<ClusterGeoPoint, Marker>>()

    private var selectedStationId: Int? = null

    /**
     * True while the markers show a route's stations instead of the map data of the visible area.
     */
    private var swapped = false

    private val clusterIconGenerator: IconGenerator? = context?.let { IconGenerator(it) }

    /**
     * Switches between route stations (true) and map data (false). On a switch the markers of the
     * other set are removed, since the next update only draws its own set.
     */
    fun setSwapped(swapped: Boolean) {
        if (this.swapped != swapped) {
            this.swapped = swapped
            clear()
        }
    }

    /**
     * Shows exactly [stations] (null or empty removes all); stations without coordinates are left
     * out.
     */
    fun updateStations(stations: List<Station>?) {
        val newStations = stations?.filter { it.hasValidCoordinates } ?: emptyList()
        val diff = StationListDiff(newStations, stationMarkers.map { it.first })
        for (station in diff.removedStations) {
            removeFirst(stationMarkers) { it == station }
        }
        for (station in diff.addedStations) {
            if (stationMarkers.any { it.first == station }) continue
            addStationMarker(station)?.let { stationMarkers.add(Pair(station, it)) }
        }
        logger.logDebug("updateStations: ${stationMarkers.size} station markers")
    }

    /**
     * Shows exactly [clusters] (null or empty removes all); points without coordinates are left
     * out.
     */
    fun updateClusters(clusters: List<ClusterGeoPoint>?) {
        val newPoints = clusters?.filter { it.latitude != null && it.longitude != null } ?: emptyList()
        val diff = ClusterPointDiff(newPoints, clusterMarkers.map { it.first })
        for (point in diff.getRemovedPoints()) {
            removeFirst(clusterMarkers) { it === point }
        }
        for (point in diff.getAddedPoints()) {
            addClusterMarker(point)?.let { clusterMarkers.add(Pair(point, it)) }
        }
        logger.logDebug("updateClusters: ${clusterMarkers.size} cluster markers")
    }

    /**
     * Marks the marker of [station] (matched by id) as selected and unmarks the previous one; null
     * clears the selection. A station drawn later is marked when its marker is added.
     */
    fun setSelectedStation(station: Station?) {
        findStationMarker(selectedStationId)?.let { setSelected(it, false) }
        selectedStationId = station?.id
        findStationMarker(selectedStationId)?.let { setSelected(it, true) }
    }

    /** Adds a marker for a start or destination point of a planned route. */
    fun showRoutePoint(point: LatLng) {
        map?.addMarker(
            MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        )
    }

    private fun clear() {
        stationMarkers.forEach { it.second.remove() }
        stationMarkers.clear()
        clusterMarkers.forEach { it.second.remove() }
        clusterMarkers.clear()
    }

    /** Removes the first entry whose item matches, and its marker from the map. */
    private fun <T> removeFirst(markers: MutableList<Pair<T, Marker>>, matches: (T) -> Boolean) {
        val index = markers.indexOfFirst { matches(it.first) }
        if (index >= 0) {
            markers.removeAt(index).second.remove()
        }
    }

    private fun findStationMarker(stationId: Int?): Marker? {
        if (stationId == null) return null
        return stationMarkers.firstOrNull { it.first.id == stationId }?.second
    }

    private fun setSelected(marker: Marker, selected: Boolean) {
        marker.setIcon(
            if (selected) {
                BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)
            } else {
                BitmapDescriptorFactory.defaultMarker()
            }
        )
        marker.zIndex = if (selected) 2f else 1f
    }

    private fun addStationMarker(station: Station): Marker? {
        val marker = map?.addMarker(
            MarkerOptions()
                .position(LatLng(station.latitude!!, station.longitude!!))
                .title(station.name)
        ) ?: return null
        marker.tag = station
        setSelected(marker, station.id != null && station.id == selectedStationId)
        return marker
    }

    private fun addClusterMarker(point: ClusterGeoPoint): Marker? {
        val options = MarkerOptions()
            .position(LatLng(point.latitude!!, point.longitude!!))
            .zIndex(0f)
        clusterIconGenerator?.let {
            options.icon(BitmapDescriptorFactory.fromBitmap(it.makeIcon((point.count ?: 0).toString())))
                .anchor(it.anchorU, it.anchorV)
        }
        val marker = map?.addMarker(options) ?: return null
        marker.tag = point
        return marker
    }
}
