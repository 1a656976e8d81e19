package com.zalvabex.truck.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Base of the app's cluster renderers. Clusters are drawn as DefaultClusterRenderer draws them;
 * a single item gets a plain marker, azure instead of red while it is the selected one.
 */
abstract class ClusterRenderer<T : ClusterItem>(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<T>?
) : DefaultClusterRenderer<T>(context, map, clusterManager) {

    /** The marker icon of one item, selected or not. */
    protected fun itemIcon(selected: Boolean): BitmapDescriptor =
        if (selected) {
            BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)
        } else {
            BitmapDescriptorFactory.defaultMarker()
        }
}
