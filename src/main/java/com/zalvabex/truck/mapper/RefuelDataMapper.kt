package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.OngoingTransactionApi
import com.zalvabex.truck.model.enum_.RefuelType
import com.zalvabex.truck.model.temp.RefuelData
import io.reactivex.functions.Function

object RefuelDataMapper : Function<OngoingTransactionApi, RefuelData> {
    override fun apply(t: OngoingTransactionApi): RefuelData {
        // Both selectedProducts and availableProducts receive this same list instance, so a change
        // through one shows through the other.
        val products = t.currentStatus?.products?.map { ProductItemMapper.apply(it) }?.toMutableList()
        val routeStation = t.routeStation?.let { RouteStationMapper.apply(it) }
        val routeless = t.routelessStation?.let { RoutelessStationMapper.apply(it) }
        // A routeless station takes precedence over a route station for both station and truck.
        // Submit flags start false and finishAfterQrAction starts true for every mapped
        // transaction, and it is marked ongoing so the refuel flow resumes it.
        return RefuelData(
            station = routeless?.station ?: routeStation?.station,
            pumpSelect = t.selectedPump,
            transactionId = t.id,
            selectedProducts = products,
            availableProducts = products,
            prepaid = RefuelType.isPrepaid(t.type),
            startedBy3rdPartyApp = t.startedBy3rdPartyApp ?: false,
            truck = routeless?.truck ?: routeStation?.truck,
            isWaitingSubmit = false,
            isFinishedSubmit = false,
            hasActiveRoute = t.hasActiveRoute ?: false,
            allowCancel = t.allowCancel ?: false,
            finishAfterQrAction = true,
            ongoing = true,
        )
    }
}
