package com.zalvabex.truck.repository.api

import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.rx.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface TruckRepository {

    /**
     * RxJava 2 cannot emit null, so an empty Optional signals a missing truck. deleteTruck takes
     * its uid as a String.
     */
    fun observeTruck(uid: Int): Observable<Optional<Truck>>

    fun getTrucks(): Single<List<Truck>>

    fun getTruck(uid: Int): Observable<Truck>
    fun deleteTruck(uid: String): Completable

    /**
     * The names the callers use: claimTruck runs getTruck (the claim request), getAllTrucks runs
     * getTrucks.
     */
    fun claimTruck(uid: Int): Observable<Truck> = getTruck(uid)
    fun getAllTrucks(): Single<List<Truck>> = getTrucks()
}
