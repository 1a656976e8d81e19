/*
 * Exposes a product's symbol, name and text color for binding, reading each value from the product
 * once at construction.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.zalvabex.truck.model.Colors
import com.zalvabex.truck.model.ProductItem

class ProductStyleViewModel(val productItem: ProductItem) : BaseObservable() {

    private val id: Int = productItem.id

    val symbol: String = productItem.symbol

    val name: String = productItem.name

    private val selectedObservable = ObservableField<Boolean>()

    /**
     * The !! throws a NullPointerException during construction when the product has no colors, so
     * only styled products may be passed in.
     */
    val colors: Colors = productItem.colors!!

    val textColor: Int = colors.text

}
