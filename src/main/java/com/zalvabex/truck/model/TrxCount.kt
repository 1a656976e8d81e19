/*
 * Holds a single count, zero unless set.
 */
package com.zalvabex.truck.model

data class TrxCount(
    var count: Int = 0
)
