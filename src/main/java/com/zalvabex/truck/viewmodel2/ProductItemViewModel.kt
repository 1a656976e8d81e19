/*
 * Turns a product item into display values: its name, its quantity formatted as litres by
 * TextFormatter, and one flag that marks fuel or AdBlue products.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.util.TextFormatter

class ProductItemViewModel(productItem: ProductItem) : BaseObservable() {
    val name = productItem.name
    val quantity = TextFormatter.formatLitres(productItem.quantity)
    val isFuelOrAdBlue = productItem.isFuel || productItem.isAdBlue
}
