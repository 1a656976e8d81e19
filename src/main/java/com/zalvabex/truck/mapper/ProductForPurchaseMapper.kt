package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.request.ProductForPurchase
import com.zalvabex.truck.model.Product
import io.reactivex.functions.Function

object ProductForPurchaseMapper : Function<Product, ProductForPurchase> {
    /**
     * When the Product came from ProductMapper, product.product holds the nested product's id, and
     * that id is sent as product.
     */
    override fun apply(product: Product) =
        ProductForPurchase(
            id = product.id,
            quantity = product.quantity,
            pricePerUnit = product.pricePerUnit,
            totalPrice = product.totalPrice,
            measurementUnit = product.measurementUnit,
            currency = product.currency,
            product = product.product
        )
}
