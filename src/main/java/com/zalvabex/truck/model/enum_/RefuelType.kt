package com.zalvabex.truck.model.enum_

/**
 * How an ongoing transaction is paid, as the number the server sends in its type field.
 */
enum class RefuelType(val type: Int) {
    POSTPAID(0),
    PREPAID(1);

    companion object {
        /**
         * Null or any other number counts as not prepaid.
         */
        fun isPrepaid(type: Int?): Boolean = type == PREPAID.type
    }
}
