package com.zalvabex.truck.data.network.model.pojo

/**
 * One product limit of get-limits: the product's tag and the quantity allowed for it.
 */
data class LimitApi(
    val tag: TagApi,
    val allowedQuantity: Float? = null
)
