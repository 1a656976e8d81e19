/*
 * Carries an updated device location, which may be null, between components.
 */
package com.zalvabex.truck.eventbus

import android.location.Location

data class LocationEvent(val location: Location?)
