/*
 * Ends the fill-up check loop: used with takeUntil, it returns true once a response reports the
 * fill-up confirmed.
 */
package com.zalvabex.truck.refuel2

import com.zalvabex.truck.data.network.model.responce.CheckTransactionResponce
import io.reactivex.functions.Predicate

internal class ConfirmedCheck : Predicate<CheckTransactionResponce> {
    override fun test(response: CheckTransactionResponce): Boolean {
        return response.checkTransactionApi.fillupConfirmed
    }

    companion object {
        val instance = ConfirmedCheck()
    }
}
