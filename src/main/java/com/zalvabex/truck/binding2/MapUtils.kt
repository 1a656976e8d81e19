/*
 * Converts map-related text and resources into values for Google Maps. It turns an encoded
 * polyline into a list of coordinates, a free-form "lat, lng" string into one LatLng, and an
 * integer resource array into labelled StationRadius entries. The functions share no state apart
 * from the logger, so they can be called in any order.
 */
package com.zalvabex.truck.binding2

import android.content.res.Resources
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.StationRadius
import com.zalvabex.truck.util.Logger
import com.google.android.gms.maps.model.LatLng

object MapUtils {

    private val log = Logger.forClass(MapUtils::class.java)

    /**
     * Decodes an encoded polyline string into a list of coordinates.
     */
    @JvmStatic
    fun decodePolyline(encoded: String): List<LatLng> {
        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0

        // Each pass of the loop reads one latitude delta and then one longitude delta, and adds
        // one point; an empty string gives an empty list.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            // Each value is read as 5-bit chunks, lowest chunk first: a character minus 63 gives
            // the chunk, and a chunk of 0x20 or more means another chunk follows.
            do {
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The low bit holds the sign: an even result r becomes r/2, and an odd one becomes the
            // bitwise inverse of r/2; 'A' gives b=2 and dlat=1, while '@' gives b=1 and dlat=-1.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // Values are deltas from the previous point, so lat and lng are running sums; a string
            // that ends partway through a pair makes encoded[index++] throw
            // StringIndexOutOfBoundsException.
            lat += dlat

            shift = 0
            result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            // The sums count units of 1e-5 degrees, so a sum of 1 becomes 0.00001.
            val p = LatLng(
                    lat.toDouble() / 1e5,
                    lng.toDouble() / 1e5)
            poly.add(p)
        }

        return poly
    }

    @JvmStatic
    fun getLatLng(point: String?): LatLng {
        log.logInfo("getLatLng: input - $point")
        // Separators are whitespace, a comma with optional spaces, an optional degree sign and
        // hemisphere letter before a comma, or a degree sign with a letter; "48.1°N, 11.5°E"
        // splits into 48.1, 11.5 and a trailing empty part, and only the first two parts are
        // parsed.
        val rgx = "\\s+|,\\s*|°?[NSEW]?,\\s*|°[NSEW]"
        val parts = point?.split(rgx.toRegex())
        log.logDebug("getLatLng: parts - $parts; size - ${parts?.size}")
        // Null input, or input with only one part, throws NumberFormatException, the same type
        // parseDouble throws for non-numeric parts, so callers can catch a single exception type.
        if (parts == null || parts.size < 2) {
            log.logWarning("getLatLng: has not both, latitude and longitude, parts size - ${parts?.size}")
            throw NumberFormatException()
        }

        log.logInfo("getLatLng: try latitude - ${parts[0]}")
        val latitude = java.lang.Double.parseDouble(parts[0])
        log.logInfo("getLatLng: try longitude - ${parts[1]}")
        val longitude = java.lang.Double.parseDouble(parts[1])
        return LatLng(latitude, longitude)
    }

    @JvmStatic
    fun getStationRadii(resources: Resources): List<StationRadius> {
        val radii = resources.getIntArray(R.array.station_radii)
        return radii.asSequence().map {
            // Each integer in the array, in order, becomes one StationRadius holding the number
            // and the range_value string formatted with it.
            StationRadius(it, resources.getString(R.string.range_value, it))
        }.toList()
    }
}
