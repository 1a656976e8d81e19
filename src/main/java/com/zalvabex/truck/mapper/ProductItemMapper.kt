package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.ProductPurchaseApi
import com.zalvabex.truck.model.ProductItem
import io.reactivex.functions.Function

object ProductItemMapper : Function<ProductPurchaseApi, ProductItem> {
    /**
     * Unlike ProductMapper, this never throws on a missing product: it yields an empty name
     * and false flags. A missing quantity becomes 0.
     */
    override fun apply(productPurchaseApi: ProductPurchaseApi) =
        ProductItem(
            id = productPurchaseApi.id,
            quantity = productPurchaseApi.quantity ?: 0f,
            name = productPurchaseApi.product?.productName ?: "",
            isAdblue = productPurchaseApi.product?.productTag?.isAdblue ?: false,
            isFuel = productPurchaseApi.product?.productTag?.isFuel ?: false,
        )
}
