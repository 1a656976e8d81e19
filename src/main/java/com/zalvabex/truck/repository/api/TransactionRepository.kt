/*
 * Pages transactions by page, pageSize and query, returned as Maybe so a call may complete with no
 * list. Status, count and arrival sending are Observables, and deletion by uid is a Completable.
 */
package com.zalvabex.truck.repository.api

import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.model.Status
import com.zalvabex.truck.model.Transaction
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

interface TransactionRepository {

    fun observeTransactions(page: Int, pageSize: Int,
        query: String): Maybe<List<Transaction>>

    fun getStatus(id: String): Observable<Status>

    fun getTransactions(page: Int, pageSize: Int, query: String): Maybe<List<Transaction>>

    fun getTransactionCount(): Observable<Int>

    fun sendArrival(body: ArrivalRequestData): Observable<Status>

    fun deleteTransaction(uid: String): Completable
}
