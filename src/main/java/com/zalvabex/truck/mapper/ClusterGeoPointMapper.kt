/*
 * Converts a GeoPointClusterApi into a ClusterGeoPoint by copying latitude, longitude and the
 * cluster's count one to one, with no validation.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.GeoPointClusterApi
import com.zalvabex.truck.model.ClusterGeoPoint
import io.reactivex.functions.Function

object ClusterGeoPointMapper : Function<GeoPointClusterApi, ClusterGeoPoint> {
    override fun apply(t: GeoPointClusterApi): ClusterGeoPoint {
        return ClusterGeoPoint(
                t.latitude,
                t.longitude,
                t.count)
    }
}
