package com.zalvabex.truck.data.remote

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.data.network.model.pojo.TransactionApi
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.data.network.model.responce.TransactionsResponse
import com.zalvabex.truck.mapper.ConfirmTransactionStatusMapper
import com.zalvabex.truck.mapper.TransactionMapper
import com.zalvabex.truck.model.Status
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.model.TrxCount
import com.zalvabex.truck.repository.api.TransactionRepository
import com.zalvabex.truck.util.Logger
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * Implementation of the [TransactionRepository]
 * Transaction information is pulled from the server, the data is then transformed into the
 * UI model, and then provided to the user to consume.
 *
 * In addition to transactions the server reports on waiting transactions.
 *
 */
class TransactionRepositoryImpl(private val apiServices: DriverApi2) : TransactionRepository {

    //region Endpoint Operations
    /**
     * Gets the number of current transactions that are waiting on the server to process.
     */
    override fun getTransactionCount(): Observable<Int> {

        // The count is emitted as is; zero passes through unchanged, unlike the empty-list
        // filtering in the list methods.
        return apiServices.getWaitingTransactionCount()
                // map the count response to the count
                .map(WaitingCountMapper)
    }

    /**
     * Method to get a list of transactions using paging rules.
     * Completes without a value when there are no transactions.
     */
    override fun getTransactions(page: Int, size: Int, orderedRule: String): Maybe<List<Transaction>> {
        // An empty page completes the Maybe without a value rather than emitting an empty list, so
        // callers must treat plain completion as "no transactions".
        return apiServices.getTransactions(page, size, orderedRule)
                // map the transactions response to the transactions api
                .map(TransactionsResponseMapper)
                // split the observable into the list of transactions
                .flatMap(TransactionApiFlattener)
                // transform the apis to the model
                .map(TransactionMapper)
                // collect the transactions
                .toList()
                // send back only those with at least one transaction.
                .filter(NonEmptyTransactionsFilter)
    }

    /**
     * Takes the arrival request and sends it to the api to confirm the transaction.
     * The resulting status is returned.
     */
    override fun sendArrival(data: ArrivalRequestData): Observable<Status> {

        return apiServices.confirmTransaction(data)
                // map the response to the status
                .map(ConfirmTransactionStatusMapper)
    }

    /**
     * Returns a list of waiting transactions
     */
    override fun observeTransactions(page: Int, size: Int, orderedRule: String): Maybe<List<Transaction>> {

        // Same pipeline as getTransactions but against the waiting endpoint; an empty page also
        // completes without a value.
        return apiServices.getWaitingTransactions(page, size, orderedRule)
                // map the transactions response to the transactions api
                .map(WaitingTransactionsResponseMapper)
                // split the observable into the list of transactions
                .flatMap(WaitingTransactionApiFlattener)
                // transform the apis to the model
                .map(TransactionMapper)
                // collect the transactions
                .toList()
                // send back only those with at least one transaction.
                .filter(NonEmptyWaitingTransactionsFilter)
    }

    /**
     * Cancels the transaction
     */
    override fun deleteTransaction(id: String): Completable {

        return apiServices.cancelTransaction(id)
    }

    /**
     * Gets the status for the transaction
     */
    override fun getStatus(id: String): Observable<Status> {

        // The delay also shifts completion, so the next request starts about 5 seconds after the
        // previous response completes. An error is not delayed and ends the repetition. The stream
        // never completes on its own, so the subscriber must dispose it to stop polling.
        return apiServices.getTransaction(id)
                // delay 5 seconds, then repeat. On error stop repeat.
                .delay(5, TimeUnit.SECONDS)
                // repeat forever
                .repeat()
                // transform the transaction to status
                .map(ConfirmTransactionStatusMapper)
    }

    //endregion

    //region Data Mapper

    /**
     * Mapper to get the count of transactions from response
     */
    private object WaitingCountMapper : Function<TrxCount, Int> {

        override fun apply(trx: TrxCount): Int {
            return trx.count
        }
    }

    /**
     * Yields null when the response has no output, and otherwise the output's result list.
     */
    private object TransactionsResponseMapper : Function<TransactionsResponse, List<TransactionApi>?> {

        override fun apply(response: TransactionsResponse): List<TransactionApi>? {
            val transactions = response.output
            return transactions?.result
        }
    }

    /**
     * Emits each transaction separately so that TransactionMapper runs once per item before toList
     * regroups them.
     */
    private object TransactionApiFlattener : Function<List<TransactionApi>?, Observable<TransactionApi>> {

        override fun apply(transactionApis: List<TransactionApi>?): Observable<TransactionApi> {
            return Observable.fromIterable(transactionApis)
        }
    }

    /**
     * Turns the Single from toList into a Maybe that completes empty for an empty list.
     */
    private object NonEmptyTransactionsFilter : Predicate<List<Transaction>> {

        override fun test(transactions: List<Transaction>): Boolean {
            return transactions.isNotEmpty()
        }
    }

    /**
     * Same shape as TransactionsResponseMapper, kept separate for the waiting endpoint.
     */
    private object WaitingTransactionsResponseMapper : Function<TransactionsResponse, List<TransactionApi>?> {

        override fun apply(response: TransactionsResponse): List<TransactionApi>? {
            val output = response.output
            return output?.result
        }
    }

    private object WaitingTransactionApiFlattener : Function<List<TransactionApi>?, Observable<TransactionApi>> {

        override fun apply(transactionApis: List<TransactionApi>?): Observable<TransactionApi> {
            return Observable.fromIterable(transactionApis)
        }
    }

    /**
     * Same rule as NonEmptyTransactionsFilter, applied to waiting transactions.
     */
    private object NonEmptyWaitingTransactionsFilter : Predicate<List<Transaction>> {

        override fun test(transactions: List<Transaction>): Boolean {
            return transactions.isNotEmpty()
        }
    }


    //endregion

    companion object {

        //region Instance Parts
        private val logger: Logger = Logger.forClass(TransactionRepositoryImpl::class.java)
        //endregion
    }
}
