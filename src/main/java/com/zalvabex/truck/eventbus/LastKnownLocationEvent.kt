/*
 * Carries a last known location, which may be null, between components.
 */
package com.zalvabex.truck.eventbus

import android.location.Location

data class LastKnownLocationEvent(val location: Location?)
