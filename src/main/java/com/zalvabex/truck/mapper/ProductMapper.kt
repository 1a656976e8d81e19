/*
 * Turns a purchase line from the API into a full Product, carrying prices, currency, unit,
 * approved quantity and the nested product's id.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.ProductPurchaseApi
import com.zalvabex.truck.model.Product
import io.reactivex.functions.Function

object ProductMapper : Function<ProductPurchaseApi, Product> {
    /**
     * Throws a NullPointerException when the nested product or its productName is missing, because
     * of the !! operators. Later lines read product without further checks. A missing tag makes
     * both flags false, and a missing quantity becomes 0f.
     */
    override fun apply(productPurchaseApi: ProductPurchaseApi) =
        Product(
            id = productPurchaseApi.id,
            name = productPurchaseApi.product!!.productName!!,
            isFuel = productPurchaseApi.product.productTag?.isFuel ?: false,
            isAdblue = productPurchaseApi.product.productTag?.isAdblue ?: false,
            quantity = productPurchaseApi.quantity ?: 0f,
            approvedQuantity = productPurchaseApi.approvedQuantity,
            pricePerUnit = productPurchaseApi.pricePerUnit,
            totalPrice = productPurchaseApi.totalPrice,
            measurementUnit = productPurchaseApi.measurementUnit,
            currency = productPurchaseApi.currency,
            product = productPurchaseApi.product.id,
        )
}
