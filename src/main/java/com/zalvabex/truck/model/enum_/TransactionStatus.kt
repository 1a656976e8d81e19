package com.zalvabex.truck.model.enum_

import androidx.annotation.ColorRes
import com.zalvabex.truck.crtPartner.R

/**
 * The states of a refuel transaction the app reacts to. status is the state name the server sends
 * (Status.name); colorResId colours the state in the transaction list.
 */
enum class TransactionStatus(val status: String, @ColorRes val colorResId: Int) {
    COMPLETED("completed", R.color.transaction_completed_color),
    REJECTED("rejected", R.color.transaction_rejected_color),
    DRIVER_ACCEPTED("driver_accepted", R.color.transaction_accepted_color),
    UNCOMPLETED("uncompleted", R.color.transaction_uncompleted_color);

    companion object {
        /**
         * Case-insensitive; null or an unknown name gives null.
         */
        fun fromStatus(status: String?): TransactionStatus? =
            values().firstOrNull { it.status.equals(status, true) }
    }
}
