/*
 * Builds display text for a Station: address lines, coordinates with hemisphere letters, distances
 * scaled from metres, and PIN attempt counts. fullAddressWithLocation puts the private line
 * helpers together. Each helper returns an empty string for a null or blank field, so a missing
 * part leaves a gap instead of failing.
 */
package com.zalvabex.truck.util

import android.content.res.Resources
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.Station
import kotlin.math.abs

object StationFormatter {

    val instance: StationFormatter get() = this

    private fun addressLine(station: Station?): String {
        return if (station?.address.isNullOrBlank()) "" else "${station?.address},"
    }

    /**
     * With no Resources the result is an empty string. The wrong-PIN message is added at the front
     * only while attemptsDone is below attemptsLeft.
     */
    fun attemptsText(attemptsDone: Int, attemptsLeft: Int, resources: Resources?): String {
        if (resources == null) {
            return ""
        }
        val resultsBuilder = StringBuilder("")

        if (attemptsDone < attemptsLeft) {
            resultsBuilder.append(resources.getString(R.string.wrong_pin_message))
        }
        // attemptsDone both picks the plural form and fills the pattern.
        val attemptsCount = resources.getQuantityString(R.plurals.attempts_pattern, attemptsDone, attemptsDone)
        resultsBuilder.append(attemptsCount)

        return resultsBuilder.toString()
    }

    private fun cityLine(station: Station?): String {
        return if (station?.city.isNullOrBlank()) "" else station?.city.toString()
    }

    fun latitudeText(station: Station?): String {
        val latValue = station?.latitude
        return if (latValue != null) {
            val latBuilder = StringBuilder()
            val latMarkerString: String
            // The hemisphere letter replaces the sign, so -12.5 gives "12.5°S,". The trailing
            // comma separates it from longitudeText in fullAddressWithLocation.
            if (latValue >= 0) {
                latBuilder.append(latValue)
                latMarkerString = "°N,"
            } else {
                latBuilder.append(abs(latValue))
                latMarkerString = "°S,"
            }
            latBuilder.append(latMarkerString).toString()
        } else {
            ""
        }
    }

    fun longitudeText(station: Station?): String {
        val lonValue = station?.longitude
        return if (lonValue != null) {
            val lonBuilder = StringBuilder()
            val lonMarkerString: String
            // Zero counts as east, just as zero latitude counts as north.
            if (lonValue >= 0) {
                lonBuilder.append(lonValue)
                lonMarkerString = "°E"
            } else {
                lonBuilder.append(abs(lonValue))
                lonMarkerString = "°W"
            }
            lonBuilder.append(lonMarkerString).toString()
        } else {
            ""
        }
    }

    private fun countryLine(station: Station?): String {
        return if (station?.country.isNullOrBlank()) "" else station?.country.toString()
    }

    /**
     * distance is in metres. 800 uses m_pattern with 800, 2500 uses km_pattern with 2.5, and
     * 250000 uses km_rounded_pattern with 250.0. Anything above 9999000 gets km_extra_pattern with
     * no argument, and null gives an empty string.
     */
    fun distanceText(distance: Float?, resources: Resources): String {
        return if (distance != null) {
            when {
                distance <= 1000 -> {
                    resources.getString(R.string.m_pattern, distance)
                }
                distance <= 10000 -> {
                    resources.getString(R.string.km_pattern, distance / 1000)
                }
                distance <= 9999000 -> {
                    resources.getString(R.string.km_rounded_pattern, distance / 1000)
                }
                else -> {
                    resources.getString(R.string.km_extra_pattern)
                }
            }
        } else {
            ""
        }
    }

    fun formatStation(station: Station): String = fullAddressWithLocation(station)

    /**
     * Builds three lines: the group name; then address, city and country; then latitude and
     * longitude. The country gets a line of its own only when an address or city is present.
     */
    fun fullAddressWithLocation(station: Station): String {
        return "${groupNameLine(station)}\n${addressLine(station)} ${cityLine(station)} " +
                addressLineBreak(station) + countryLine(station) +
                "\n${latitudeText(station)} ${longitudeText(station)}"
    }

    private fun groupNameLine(station: Station?): String {
        return if (station?.groupName.isNullOrBlank()) "" else station?.groupName.toString()
    }

    private fun addressLineBreak(station: Station?): String {
        // With no address and no city there is no break, so the country stays on the second line.
        return if (station?.address.isNullOrBlank() && station?.city.isNullOrBlank()) "" else "\n"
    }

    fun formatMessage(message: String): String = cleanMessage(message)

    /**
     * Keeps the text after the first ": " up to the first line break. If a delimiter is missing,
     * that side is kept whole: "Error: bad pin\nretry" gives "bad pin", and "plain" stays "plain".
     */
    fun cleanMessage(message: String): String {
        return message
            .substringAfter(": ")
            .substringBefore("\n")
    }
}
