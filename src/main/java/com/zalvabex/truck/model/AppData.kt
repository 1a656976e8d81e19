/*
 * Pairs an optional support phone number with optional refuel data.
 */
package com.zalvabex.truck.model

import com.zalvabex.truck.model.temp.RefuelData

data class AppData(val supportPhone: String?, val refuelData: RefuelData?)
