/*
 * Checks the mappers and parsers that turn server text into app values: station coordinates,
 * Directions JSON into route points, date strings into display text and epoch milliseconds, and
 * accepted-card JSON into card lists. Each check feeds a well-formed input, then a malformed one,
 * and asserts what the code falls back to on bad input. Most fallbacks are nulls, empty strings,
 * zero or an empty list. The one exception is a Directions status other than OK, which must throw.
 */
package com.zalvabex.truck.mapper

import com.google.gson.JsonParser
import com.zalvabex.truck.data.network.model.pojo.StationApi
import com.zalvabex.truck.exception.ImpossibleRoutBuildingException
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.util.CardFilterParser
import com.zalvabex.truck.util.DateFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MappersTest {

    @Test
    fun stationCoordinatesAreReadFromLatSpaceLng() {
        // Maps a station whose only set field is the coordinate text and returns latitude and
        // longitude together, so each case needs a single assertion.
        fun coordinates(text: String?) =
            StationMapper.apply(StationApi(id = 1, coordinates = text)).let { listOf(it.latitude, it.longitude) }

        assertEquals(listOf(54.671, 25.2432), coordinates("54.671 25.2432"))
        // Each half is parsed on its own, so an unreadable latitude does not lose a readable
        // longitude, while a comma separator loses both.
        assertEquals(listOf(null, 25.2432), coordinates("north 25.2432"))
        assertEquals(listOf(null, null), coordinates("54.671,25.2432"))
        assertEquals(listOf(null, null), coordinates(null))
    }

    @Test
    fun directionsPolylinesOfTheStepsAreDecodedAndJoined() {
        fun directions(json: String) = DirectionsMapper.apply(JsonParser.parseString(json).asJsonObject).geoPoints
        // Google's example polyline, split over two steps; each step's polyline starts from 0,0
        val points = directions("""{"status":"OK","routes":[{"legs":[{"steps":[
            {"polyline":{"points":"_p~iF~ps|U_ulLnnqC"}},{"polyline":{"points":"_mqNvxq`@"}}]}]}]}""")
        // Points from all steps are appended in step order. The second step's single point is
        // compared as decoded on its own, not added to the end of the first step.
        val expected = listOf(38.5 to -120.2, 40.7 to -120.95, 2.552 to -5.503)
        assertEquals(expected.size, points.size)
        expected.zip(points).forEach { (e, p) ->
            assertEquals(e.first, p.latitude, 1e-9)
            assertEquals(e.second, p.longitude, 1e-9)
        }
        // An OK status with no routes yields an empty list rather than an error.
        assertTrue(directions("""{"status":"OK","routes":[]}""").isEmpty())
        try {
            directions("""{"status":"ZERO_RESULTS","routes":[]}""")
            throw AssertionError("ZERO_RESULTS gave a route")
        } catch (expectedError: ImpossibleRoutBuildingException) {
        }
    }

    @Test
    fun datesAreReformattedAndParsed() {
        assertEquals("2024-05-03 14:40", DateFormatter.reformatDateTime("2024-05-03T14:40:00"))
        assertEquals("", DateFormatter.reformatDateTime("03.05.2024 14:40"))
        assertEquals("", DateFormatter.reformatDateTime(null))

        val zone = TimeZone.getDefault()
        // Pins the default zone to UTC so the epoch value does not depend on the machine;
        // 2024-05-03 is 19846 days after 1970-01-01, plus 14:40, which gives 1714747200 seconds.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            assertEquals(1_714_747_200_000L, DateFormatter.parseTimestamp("2024-05-03T14:40:00"))
            // A timestamp without seconds does not match the expected pattern and parses to 0
            // instead of throwing.
            assertEquals(0L, DateFormatter.parseTimestamp("2024-05-03T14:40"))
        } finally {
            // Restores the saved zone even when an assertion fails, so later tests see the machine
            // default.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun acceptedCardsAreParsedAndMalformedTextGivesNoCards() {
        assertEquals(listOf(AcceptedCard(2, "DKV", "dkv.png")),
            CardFilterParser.parseAcceptedCards("""[{"id":2,"name":"DKV","pictureUrl":"dkv.png"}]"""))
        assertEquals(emptyList<AcceptedCard>(), CardFilterParser.parseAcceptedCards("{not json"))
        assertEquals(emptyList<AcceptedCard>(), CardFilterParser.parseAcceptedCards(null))
    }
}
