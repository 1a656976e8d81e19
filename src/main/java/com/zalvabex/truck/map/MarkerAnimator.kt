/*
 * Keeps one flat map marker in step with incoming locations and slides it smoothly instead of
 * jumping. The first update adds the marker at the given position; every update then animates from
 * the marker's current position and rotation to the new latitude, longitude and bearing over 500
 * ms. Frames run as a Runnable that re-posts itself on a Handler about every 16 ms. Each update
 * creates a new Handler and clears the old one's queue, so a new location stops the previous slide
 * where it is and starts from there.
 */
package com.zalvabex.truck.map

import android.content.res.Resources
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.os.SystemClock
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.zalvabex.truck.util.DrawableUtils
import com.zalvabex.truck.util.Logger
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class MarkerAnimator(
    private val map: GoogleMap,
    private val resources: Resources?
) {

    companion object {
        private val log = Logger.forClass(MarkerAnimator::class.java)
    }

    /**
     * Cached by loadIcon, so the bitmap is loaded at most once while resources is non-null.
     */
    private var icon: Bitmap? = null
    private var marker: Marker? = null
    /**
     * The handler of the running animation; keeping it lets the next update cancel its pending
     * frames.
     */
    private var moveHandler: Handler? = null

    private fun loadIcon(): Bitmap? {
        if (icon == null && resources != null) {
            val drawable = DrawableUtils.loadBitmap(resources)
            icon = drawable
        }
        return icon
    }

    /**
     * Animate the marker position
     */
    private fun animateMarker(marker: Marker?, location: Location) {
        // Handler() binds to the calling thread's Looper, so updates must come from a thread that
        // has one.
        val handler = Handler()
        // Clears every pending frame of the previous animation so two tasks never move the marker
        // at the same time.
        moveHandler?.removeCallbacksAndMessages(null)
        moveHandler = handler
        val start = SystemClock.uptimeMillis()
        val interpolator = LinearInterpolator()
        // Starting from the marker's current state, not the last target, keeps an interrupted
        // slide continuous.
        val startLatLng = marker?.position
        val startRotation = marker?.rotation
        val duration = 500L
        handler.post(
            MarkerMoveTask(
                start, interpolator, duration, location, startLatLng, startRotation, marker, handler
            )
        )
    }

    fun updateLocation(location: Location) {
        showLocation(location)
    }

    private fun showLocation(location: Location) {
        // The marker is built once, anchored at its centre, flat on the map and drawn above lower
        // z-index overlays.
        if (marker == null) {
            val markerOptions = MarkerOptions().flat(true)
                .icon(BitmapDescriptorFactory.fromBitmap(loadIcon())).anchor(0.5F, 0.5F)
                .zIndex(3.0F)
            markerOptions.position(LatLng(location.latitude, location.longitude))
            marker = map.addMarker(markerOptions)
        }
        animateMarker(marker, location)
    }

    private class MarkerMoveTask(
        private val start: Long,
        private val interpolator: Interpolator,
        private val duration: Long,
        private val location: Location?,
        private val startLatLng: LatLng?,
        private val startRotation: Float?,
        private val marker: Marker?,
        private val handler: Handler
    ) : Runnable {
        override fun run() {
            val elapsed = SystemClock.uptimeMillis() - start
            // The fraction is clamped to 1, so a late frame lands exactly on the target. For
            // example, 250 ms into a 500 ms run gives t = 0.5, placing the marker halfway between
            // start and target.
            val t = interpolator.getInterpolation(minOf(1f, elapsed.toFloat() / duration))
            if (location != null) {
                val lng: Double =
                    t * location.longitude + (1 - t) * startLatLng!!.longitude
                val lat: Double =
                    t * location.latitude + (1 - t) * startLatLng.latitude
                // Rotation is blended as plain numbers, so going from 350 to 10 degrees turns back
                // through 180 rather than across 0.
                val rotation = t * location.bearing + (1 - t) * startRotation!!

                marker?.position = LatLng(lat, lng)
                marker?.rotation = rotation
                // Once t reaches 1 no new frame is posted, which ends the animation.
                if (t < 1.0) {
                    handler.postDelayed(this, 16)
                }
            }
        }
    }
}
