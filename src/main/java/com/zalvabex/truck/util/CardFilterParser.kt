/*
 * Turns a JSON array into a list of AcceptedCard with Gson and never returns null: missing,
 * malformed or null JSON all yield an empty list, and malformed text is logged.
 */
package com.zalvabex.truck.util

import com.zalvabex.truck.model.filter.AcceptedCard
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

object CardFilterParser {
    private val gson = Gson()
    private val log = Logger.forClass(CardFilterParser::class.java)

    @JvmStatic
    fun parseAcceptedCards(jsonText: String?): List<AcceptedCard> {
        val result: List<AcceptedCard>?
        if (jsonText != null) {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build AcceptedCard items instead of untyped maps.
            val listType = object : TypeToken<List<AcceptedCard>>() {

            }.type
            result = try {
                gson.fromJson<List<AcceptedCard>>(jsonText, listType)
            } catch (e: JsonSyntaxException) {
                log.logWarning("toAcceptedCardList: exception from  - $jsonText")
                null
            }
            // Gson returns null for a JSON null document, which becomes an empty list here.
            if (result == null) {
                return ArrayList()
            }
        } else {
            result = ArrayList()
        }
        return result
    }
}
