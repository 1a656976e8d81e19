package com.zalvabex.truck.refuel

/**
 * ConfirmOrderFragment implements this and answers next by loading limits.
 */
interface NextListener {

    fun onNext()
}
