package com.zalvabex.truck.cluster

import android.content.Context
import com.zalvabex.truck.map.ClusterRenderer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * Draws the stations of an assigned route (ActivateRouteActivity) and marks the one whose details
 * are shown.
 */
class AssignedRouteClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ClusterItem>?
) : ClusterRenderer<ClusterItem>(context, map, clusterManager) {

    private var selectedItem: ClusterItem? = null

    /**
     * Marks [item] as selected and the previous one as not; null clears the selection. An item
     * that has no marker yet gets the selected icon when it is rendered.
     */
    fun setSelectedItem(item: ClusterItem?) {
        selectedItem?.let { getMarker(it)?.setIcon(itemIcon(false)) }
        selectedItem = item
        item?.let { getMarker(it)?.setIcon(itemIcon(true)) }
    }

    override fun onBeforeClusterItemRendered(item: ClusterItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        markerOptions.icon(itemIcon(item == selectedItem))
    }
}
