/*
 * Builds a camera update that fits the points collected in a bounds builder into an area sized
 * from the screen.
 */
package com.zalvabex.truck.util

import android.content.res.Resources
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds

object CameraHelper {

    @JvmStatic
    fun newBoundsUpdate(builder: LatLngBounds.Builder,
                        resources: Resources): CameraUpdate {

        // Height is 80% of the screen and padding is 12% of the width; on a 1080x2400 display that
        // gives 1080x1920 with 129 px of padding.
        val width = resources.displayMetrics.widthPixels
        val height = (resources.displayMetrics.heightPixels * 0.8f).toInt()
        val padding = (width * 0.12f).toInt()
        // build() throws IllegalStateException when no point was added to the builder.
        val bounds = builder.build()

        return CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
    }
}
