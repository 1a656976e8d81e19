/*
 * Turns a directions JSON response, received as a Gson object, into a DirectionsPointList of map
 * coordinates. The Gson tree is serialized to text and reparsed with Klaxon, the status is checked
 * first, and then every step polyline of the selected leg is decoded by MapUtils and concatenated
 * in order.
 */
package com.zalvabex.truck.mapper

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import com.zalvabex.truck.binding2.MapUtils
import com.zalvabex.truck.exception.ImpossibleRoutBuildingException
import com.zalvabex.truck.model.DirectionsPointList
import com.zalvabex.truck.util.Logger
import com.google.android.gms.maps.model.LatLng
import io.reactivex.functions.Function
import java.io.IOException

object DirectionsMapper : Function<com.google.gson.JsonObject, DirectionsPointList> {

    private val logger = Logger.forClass(DirectionsMapper::class.java)

    @Throws(IOException::class)
    override fun apply(jsonResponse: com.google.gson.JsonObject): DirectionsPointList {
        val jsonObject = Parser().parse(StringBuilder(jsonResponse.toString())) as JsonObject
        val status = jsonObject.string("status")
        // A ZERO_RESULTS status aborts with ImpossibleRoutBuildingException; any other status,
        // including a missing one, goes on to read routes.
        return when {
            "ZERO_RESULTS" == status -> throw ImpossibleRoutBuildingException()
            else -> {
                val routes = jsonObject.array<JsonObject>("routes")
                // A null or empty routes array yields an empty point list instead of an error.
                val points = if (!routes.isNullOrEmpty()) {
                    val leg = routes["legs"]
                    // steps of the first leg of the route
                    val steps = leg["steps"][0] as JsonArray<JsonObject>
                    logger.logDebug("createDirection: points size - ${steps.size}")
                    // Each step's points are decoded and appended, so the result follows step
                    // order; a step without polyline points throws NullPointerException.
                    steps.flatMap { step ->
                        MapUtils.decodePolyline(step.obj("polyline")?.string("points")
                                ?: throw NullPointerException())
                    }
                } else {
                    listOf<LatLng>()
                }

                DirectionsPointList(points)
            }
        }
    }
}
