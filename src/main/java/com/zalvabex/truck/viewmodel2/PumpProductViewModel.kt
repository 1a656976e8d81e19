/*
 * Shows a product row with its name, its quantity formatted as litres, and the pump it was taken
 * from.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.util.TextFormatter

class PumpProductViewModel(productItem: ProductItem, private val pumpNumber: Int?) : BaseObservable() {
    val name: String = productItem.name
    val quantity: String = TextFormatter.formatLitres(productItem.quantity)

    /**
     * Computed on each read: pump 3 gives "3", and a missing pump number gives "-".
     */
    val pumpLabel: String
        get() = if (pumpNumber != null) pumpNumber.toString() else "-"

    private val isFuelOrAdBlue: Boolean = productItem.isFuel || productItem.isAdBlue
}
