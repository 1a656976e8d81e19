/*
 * Builds a full ProductItem from a ProductLimitApi, including product symbol and display colors.
 */
package com.zalvabex.truck.viewmodel

import com.zalvabex.truck.mapper.ColorsMapper
import com.zalvabex.truck.data.network.model.pojo.ProductLimitApi
import com.zalvabex.truck.model.Colors
import com.zalvabex.truck.model.ProductItem

object ProductLimitMapper : (ProductLimitApi) -> ProductItem {

    override fun invoke(it: ProductLimitApi): ProductItem {

        // Null productApi, id, name or symbol throws NullPointerException; colors fall back to
        // Colors.DEFAULT_COLORS when absent or when hasValidColors is false.
        return ProductItem(
                it.tag.productApi!!.id!!,
                it.allowedQuantity,
                it.tag.productApi!!.productName!!,
                it.tag.productApi!!.productSymbol!!,
                it.tag.isFuel,
                it.tag.isAdblue,
                if (it.colors != null && it.colors!!.hasValidColors()) ColorsMapper.instance.apply(it.colors!!) else Colors.DEFAULT_COLORS)
    }
}
