/*
 * Receivers implement both handlers to get updated and last known locations.
 */
package com.zalvabex.truck.eventbus

interface LocationEventsCallbacks {

    fun onLocationChanged(event: LocationEvent)

    fun onLastKnownLocationGot(event: LastKnownLocationEvent)

}
