/*
 * Converts a network AcceptedCardApi into the AcceptedCard filter model by copying its id, name
 * and picture URL unchanged, as an RxJava Function for map operators.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.AcceptedCardApi
import com.zalvabex.truck.model.filter.AcceptedCard
import io.reactivex.functions.Function

object AcceptedCardMapper : Function<AcceptedCardApi, AcceptedCard> {
    override fun apply(acceptedCardApi: AcceptedCardApi): AcceptedCard {
        return AcceptedCard(
                acceptedCardApi.id,
                acceptedCardApi.name,
                acceptedCardApi.pictureUrl)
    }
}
