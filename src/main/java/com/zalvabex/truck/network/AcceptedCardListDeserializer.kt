/*
 * Gson deserializer that turns the JSON element back into its JSON text and wraps it in
 * AcceptedCardListApi; a null element gives an empty string.
 */
package com.zalvabex.truck.network

import com.zalvabex.truck.data.network.model.pojo.AcceptedCardListApi
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AcceptedCardListDeserializer : JsonDeserializer<AcceptedCardListApi> {

	override fun deserialize(json: JsonElement?,
							 typeOfT: Type?,
							 context: JsonDeserializationContext?): AcceptedCardListApi {
		val s = json?.toString() ?: ""
		return AcceptedCardListApi(s)
	}

}
