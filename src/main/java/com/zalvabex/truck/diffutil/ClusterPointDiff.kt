/*
 * Finds which cluster markers appear only in the new list or only in the old one. Two points count
 * as the same when their counts are equal and both coordinates differ by less than 0.001. Each
 * getter scans one list against the other.
 */
package com.zalvabex.truck.diffutil

import com.zalvabex.truck.model.ClusterGeoPoint
import com.zalvabex.truck.util.Logger

class ClusterPointDiff
/**
 * сравнивает элемент по латитюда и лонгитюда
 */
(private val newPoints: List<ClusterGeoPoint>, private val oldPoints: List<ClusterGeoPoint>) {

    private fun hasMatchingPoint(point: ClusterGeoPoint, list: List<ClusterGeoPoint>): Boolean {
        for (oldPoint in list) {
            // A null latitude or longitude throws here. Example: 55.7501 against 55.7508 differs
            // by 0.0007, so with equal counts and close longitudes the points match.
            if (oldPoint.count == point.count && Math.abs(oldPoint.latitude!! - point.latitude!!) < 0.001) {
                if (Math.abs(oldPoint.longitude!! - point.longitude!!) < 0.001) {
                    return true
                }
            }
        }
        return false
    }

    fun getAddedPoints(): List<ClusterGeoPoint> {
        val addedPoints = ArrayList<ClusterGeoPoint>()
        for (point in newPoints) {
            if (!hasMatchingPoint(point, oldPoints)) {
                addedPoints.add(point)
            }
        }
        return addedPoints
    }

    fun getRemovedPoints(): List<ClusterGeoPoint> {
        val removedPoints = ArrayList<ClusterGeoPoint>()
        for (point in oldPoints) {
            if (!hasMatchingPoint(point, newPoints)) {
                removedPoints.add(point)
            }
        }
        return removedPoints
    }

    companion object {
        private val logger = Logger.forClass(ClusterPointDiff::class.java)
    }

}
