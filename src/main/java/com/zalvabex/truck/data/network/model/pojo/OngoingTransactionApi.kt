package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their SerializedName keys, for example "integrationType" becomes
 * startedBy3rdPartyApp. Renaming a property keeps the key unchanged.
 */
data class OngoingTransactionApi(
    @field:SerializedName("id") val id:Int,
    @field:SerializedName("selectedPump") val selectedPump:Int?,
    @field:SerializedName("currentStatus") val currentStatus:CurrentStatus?,
    @field:SerializedName("routeStation") val routeStation:RouteStationApi?,
    @field:SerializedName("routelessStation") val routelessStation:RoutelessStationApi?,
    @field:SerializedName("products") val selectedProducts:List<ProductLimitApi>?,
    @field:SerializedName("type") val type:Int?,
    @field:SerializedName("integrationType") val startedBy3rdPartyApp:Boolean?,
    @field:SerializedName("activeRoute") val hasActiveRoute:Boolean?,
    @field:SerializedName("allowCancel")val allowCancel: Boolean?,
    @field:SerializedName("code") override val code: Int?,
    @field:SerializedName("message") override val message: String?
) :BaseErrorOutput
