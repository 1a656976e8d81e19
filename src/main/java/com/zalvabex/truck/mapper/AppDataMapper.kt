/*
 * Builds AppData from ApiSupportData: the support phone is copied as is, and an ongoing
 * transaction, when present, is converted by RefuelDataMapper, otherwise left null.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.ApiSupportData
import com.zalvabex.truck.model.AppData
import io.reactivex.functions.Function

object AppDataMapper : Function<ApiSupportData, AppData> {
    override fun apply(t: ApiSupportData): AppData {
        return AppData(
                t.supportPhone,
                t.ongoingTransactionApi?.let { RefuelDataMapper.apply(it) }
        )
    }

}
