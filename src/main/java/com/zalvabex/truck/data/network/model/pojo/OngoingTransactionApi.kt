package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.v.c_2

/**
 * Several properties differ from their c_2 keys, for example "integrationType" becomes
 * startedBy3rdPartyApp. Renaming a property keeps the key unchanged.
 */
data class OngoingTransactionApi(
    @field:c_2("id") val id:Int,
    @field:c_2("selectedPump") val selectedPump:Int?,
    @field:c_2("currentStatus") val currentStatus:CurrentStatus?,
    @field:c_2("routeStation") val routeStation:RouteStationApi?,
    @field:c_2("routelessStation") val routelessStation:RoutelessStationApi?,
    @field:c_2("products") val selectedProducts:List<ProductLimitApi>?,
    @field:c_2("type") val type:Int?,
    @field:c_2("integrationType") val startedBy3rdPartyApp:Boolean?,
    @field:c_2("activeRoute") val hasActiveRoute:Boolean?,
    @field:c_2("allowCancel")val allowCancel: Boolean?,
    @field:c_2("code") override val code: Int?,
    @field:c_2("message") override val message: String?
) :BaseErrorOutput
