/*
 * An RxJava Function, usable in map operators, that copies a Product's id, quantity, name and its
 * fuel and AdBlue flags into a new ProductItem.
 */
package com.zalvabex.truck.model.mapper

import com.zalvabex.truck.model.Product
import com.zalvabex.truck.model.ProductItem

import io.reactivex.functions.Function

object ProductItemFromProductMapper : Function<Product, ProductItem> {
  override fun apply(product: Product): ProductItem =
    ProductItem(
      product.id,
      product.quantity,
      product.name,
      isFuel = product.isFuel,
      isAdblue = product.isAdblue
    )
}
