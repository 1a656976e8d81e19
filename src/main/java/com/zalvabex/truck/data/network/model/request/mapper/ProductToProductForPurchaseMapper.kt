/*
 * RxJava Function that copies a ProductPurchaseApi into the ProductForPurchase request shape, one
 * field at a time.
 */
package com.zalvabex.truck.data.network.model.request.mapper

import com.zalvabex.truck.data.network.model.pojo.ProductPurchaseApi
import com.zalvabex.truck.data.network.model.request.ProductForPurchase
import io.reactivex.functions.Function

object ProductToProductForPurchaseMapper : Function<ProductPurchaseApi, ProductForPurchase> {
    /**
     * Fields are copied by position, so their order must match the ProductForPurchase constructor;
     * the nested product collapses to its id, which is null when product is null.
     */
    override fun apply(productPurchase: ProductPurchaseApi): ProductForPurchase =
        ProductForPurchase(
            productPurchase.id,
            productPurchase.quantity,
            productPurchase.pricePerUnit,
            productPurchase.totalPrice,
            productPurchase.measurementUnit,
            productPurchase.currency,
            productPurchase.product?.id
        )
}
