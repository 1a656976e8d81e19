package com.zalvabex.truck.model

import androidx.annotation.StringRes

/**
 * A navigation app in the chooser: its fixed id (1 Google Maps, 2 Waze, 3 Maps.me) and the string
 * resource of its name.
 */
data class NavigatorData(
    val id: Int,
    @StringRes val nameResId: Int
)
