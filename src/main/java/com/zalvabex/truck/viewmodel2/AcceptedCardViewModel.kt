/*
 * Wraps an accepted card for data binding, copying its name and picture URL once when built.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import com.zalvabex.truck.model.filter.AcceptedCard

class AcceptedCardViewModel(val acceptedCard: AcceptedCard) : BaseObservable() {

    private val name: String? = acceptedCard.name

    val pictureUrl: String? = acceptedCard.pictureUrl
}
