package com.zalvabex.truck.map

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.zalvabex.truck.util.Logger
import java.util.Locale

/**
 * Starts turn-by-turn navigation to a point in an external app (Google Maps, Waze or MAPS.ME) on
 * behalf of the host activity, and tells which of those apps are installed. Google Maps is always
 * offered: without the app, its web page opens in the browser.
 */
class MapNavigationManager(private val activity: Activity) {

    companion object {
        private val logger = Logger.forClass(MapNavigationManager::class.java)

        private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
        private const val WAZE_PACKAGE = "com.waze"
        private const val MAPS_ME_PACKAGE = "com.mapswithme.maps.pro"
    }

    /** The navigation apps the chooser offers. */
    enum class NavigationAppType {
        GOOGLE, WAZE, MAPSME
    }

    /** A destination in degrees. */
    data class LatLng(val latitude: Double, val longitude: Double)

    /** Set once a navigation app was started from this screen. */
    private var navigatorLaunched = false

    fun getContext(): Context = activity

    fun setNavigatorLaunched(launched: Boolean) {
        navigatorLaunched = launched
    }

    /** Google Maps counts as available even when not installed, as its web page can be used. */
    fun isAvailable(type: NavigationAppType): Boolean = when (type) {
        NavigationAppType.GOOGLE -> true
        NavigationAppType.WAZE -> isInstalled(WAZE_PACKAGE)
        NavigationAppType.MAPSME -> isInstalled(MAPS_ME_PACKAGE)
    }

    fun launch(type: NavigationAppType, latLng: LatLng) {
        val coordinates = String.format(Locale.US, "%f,%f", latLng.latitude, latLng.longitude)
        val intent = when (type) {
            NavigationAppType.GOOGLE ->
                if (isInstalled(GOOGLE_MAPS_PACKAGE)) {
                    Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$coordinates"))
                        .setPackage(GOOGLE_MAPS_PACKAGE)
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$coordinates&travelmode=driving"))
                }
            NavigationAppType.WAZE ->
                Intent(Intent.ACTION_VIEW, Uri.parse("https://waze.com/ul?ll=$coordinates&navigate=yes"))
                    .setPackage(WAZE_PACKAGE)
            NavigationAppType.MAPSME ->
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:$coordinates?q=$coordinates"))
                    .setPackage(MAPS_ME_PACKAGE)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logger.logException("launch: no app for $type", e)
        }
    }

    private fun isInstalled(packageName: String): Boolean = try {
        activity.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
