package com.zalvabex.truck.util

import org.junit.Assert.assertEquals
import org.junit.Test

class DistanceCalculatorTest {

    @Test
    fun haversineMetersWithElevationByPythagoras() {
        // one degree of latitude on a 6371 km sphere
        assertEquals(111_194.93, DistanceCalculator.distance(50.0, 51.0, 10.0, 10.0, 0.0, 0.0), 0.01)
        // arguments are both latitudes, then both longitudes: along the equator the same
        assertEquals(111_194.93, DistanceCalculator.distance(0.0, 0.0, 10.0, 11.0, 0.0, 0.0), 0.01)
        // same place, 30 m higher
        assertEquals(30.0, DistanceCalculator.distance(48.0, 48.0, 2.0, 2.0, 0.0, 30.0), 1e-9)
        // 200 m, the arrival and refuel radius, stays 200 m when the points are swapped
        val north = 48.0 + 200.0 / 111_194.93
        assertEquals(200.0, DistanceCalculator.distance(north, 48.0, 2.0, 2.0, 0.0, 0.0), 0.01)
    }
}
