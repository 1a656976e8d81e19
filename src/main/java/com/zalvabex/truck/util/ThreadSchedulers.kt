/*
 * Runs RxJava sources on a background scheduler and delivers their results on the Android main
 * thread. Every public helper ends in one of the private schedule functions, whether it is an
 * extension, an alias, a top-level function or a ThreadSchedulers member. Each schedule function
 * pairs subscribeOn with the computation or io scheduler, then observeOn with the main thread.
 * Callers can therefore do blocking or heavy work upstream and touch views in their subscribers.
 */
package com.zalvabex.truck.util

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun Completable.applyComputationCompletable(): Completable {
    // The computation pool is for CPU-bound work; the io variants below use the io pool for
    // blocking calls.
    return scheduleCompletable(this, Schedulers.computation())
}

fun <T> Single<T>.applyComputationSingle(): Single<T> {
    return scheduleSingle(this, Schedulers.computation())
}

fun Completable.applyIoCompletable(): Completable {
    return scheduleCompletable(this, Schedulers.io())
}

fun <T> Flowable<T>.applyIoFlowable(): Flowable<T> {
    return scheduleFlowable(this, Schedulers.io())
}

fun <T> Maybe<T>.applyIoMaybe(): Maybe<T> {
    return scheduleMaybe(this, Schedulers.io())
}

fun <T> Observable<T>.applyIoObservable(): Observable<T> {
    return scheduleObservable(this, Schedulers.io())
}

fun <T> Single<T>.applyIoSingle(): Single<T> {
    return scheduleSingle(this, Schedulers.io())
}

// Other names under which callers import the io schedulers above.
fun <T> Flowable<T>.applyIoScheduler(): Flowable<T> = applyIoFlowable()

fun <T> Single<T>.applyIoSchedulers(): Single<T> = applyIoSingle()

/**
 * The two applySchedulers overloads are chosen by receiver type, and both use io.
 */
fun <T> Single<T>.applySchedulers(): Single<T> = applyIoSingle()

fun <T> Observable<T>.applySchedulers(): Observable<T> = applyIoObservable()

fun Completable.applyCompletableIoSchedulers(): Completable = applyIoCompletable()

fun ioCompletable(completable: Completable): Completable = completable.applyIoCompletable()

fun <T> ioObservable(observable: Observable<T>): Observable<T> = observable.applyIoObservable()

fun <T> ioSingle(single: Single<T>): Single<T> = single.applyIoSingle()

/**
 * The same schedulers for callers that pass the source as an argument.
 */
object ThreadSchedulers {

    fun applyComputationCompletable(completable: Completable): Completable = completable.applyComputationCompletable()

    fun applyIoCompletable(completable: Completable): Completable = completable.applyIoCompletable()

    fun <T> applyIoObservable(observable: Observable<T>): Observable<T> = observable.applyIoObservable()

    fun <T> applyIoSingle(single: Single<T>): Single<T> = single.applyIoSingle()
}

private fun scheduleCompletable(completable: Completable, scheduler: Scheduler): Completable {
    // subscribeOn moves the subscription and upstream work to scheduler. observeOn, placed after
    // it, sends each emission, completion and error to the main thread. Operators the caller adds
    // downstream therefore run there too.
    return completable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
}

private fun <T> scheduleFlowable(flowable: Flowable<T>, scheduler: Scheduler): Flowable<T> {
    return flowable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
}

private fun <T> scheduleMaybe(maybe: Maybe<T>, scheduler: Scheduler): Maybe<T> {
    return maybe.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
}

private fun <T> scheduleObservable(observable: Observable<T>, scheduler: Scheduler): Observable<T> {
    return observable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
}

private fun <T> scheduleSingle(single: Single<T>, scheduler: Scheduler): Single<T> {
    return single.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
}
