/*
 * Supplies the repeatWhen handler for fill-up checks: each completion is delayed one second before
 * it triggers resubscription.
 */
package com.zalvabex.truck.refuel2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class RepeatDelay : Function<Observable<Any>, ObservableSource<*>> {
    override fun apply(completed: Observable<Any>): ObservableSource<*> {
        return completed.delay(1, TimeUnit.SECONDS)
    }

    companion object {
        val instance = RepeatDelay()
    }
}
