/*
 * Builds a ProductItem from a LimitApi's tag product id, name, allowed quantity and
 * isFuel/isAdblue flags; a null productApi, id or name throws NullPointerException.
 */
package com.zalvabex.truck.viewmodel

import com.zalvabex.truck.data.network.model.pojo.LimitApi
import com.zalvabex.truck.model.ProductItem

object LimitToProductMapper : (LimitApi) -> ProductItem {

    override fun invoke(it: LimitApi): ProductItem {

        return ProductItem(
                it.tag.productApi!!.id!!,
                it.allowedQuantity,
                it.tag.productApi!!.productName!!,
                isFuel = it.tag.isFuel,
                isAdblue = it.tag.isAdblue)
    }
}
