/*
 * Asks the remote API for the current version record of an app and maps it to a domain AppVersion.
 * The Single variant makes one attempt and passes any error through. The Observable variant adds
 * retryWhen, so a server reply with the truck-in-progress code triggers a new request one minute
 * later, as many times as needed. Any other error ends the stream.
 */
package com.zalvabex.truck.data.remote

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.data.network.model.pojo.AppVersionApi
import com.zalvabex.truck.data.network.model.responce.AppVersionResponse
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.exception.ServerErrorCode
import com.zalvabex.truck.mapper.AppVersionMapper
import com.zalvabex.truck.model.AppVersion
import com.zalvabex.truck.util.Logger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class AppVersionRepository(private val apiServices: DriverApi2) : com.zalvabex.truck.repository.api.AppVersionRepository {
    override fun getAppVersion(app: String, version: String): Single<AppVersion> {
        return apiServices.getCurrentAppVersion(app, version)
            .map(AppVersionExtractor)
            .map(AppVersionMapper)
    }

    /**
     * Uses toObservable because retryWhen and the one-minute delay run on the Observable chain
     * here.
     */
    override fun getAppVersionObservable(app: String, version: String): Observable<AppVersion> {
        return apiServices.getCurrentAppVersion(app, version)
            .toObservable()
            .retryWhen(RetryHandler)
            .map(AppVersionOutputExtractor)
            .map(AppVersionMapper)
    }

    private object RetryHandler : Function<Observable<Throwable>, ObservableSource<*>> {

        /**
         * Every error from the request goes through TruckInProgressRetry. An emitted item
         * resubscribes to the request, and an error ends the retries.
         */
        override fun apply(throwableObservable: Observable<Throwable>): Observable<Any> {
            return throwableObservable.flatMap(TruckInProgressRetry)
        }

    }

    private object TruckInProgressRetry : Function<Throwable, Observable<Any>> {

        override fun apply(throwable: Throwable): Observable<Any> {
            if (throwable is ZalvabexHttpException) {
                // The empty response is only a signal to resubscribe; its value is never used. A
                // missing errorResponse or output gives a null code, which does not match, so that
                // error is passed on.
                return if (throwable.errorResponse?.output?.code != ServerErrorCode.TRUCK_IN_PROGRESS.code)
                    Observable.error(throwable)
                else
                    Observable.just<Any>(AppVersionResponse.empty()).delay(1, TimeUnit.MINUTES)
            }

            // Errors other than ZalvabexHttpException stop retrying and reach the subscriber.
            return Observable.error(throwable)
        }

    }

    private object AppVersionExtractor : Function<AppVersionResponse, AppVersionApi> {

        /**
         * Returns the response's output as is, without checking it.
         */
        override fun apply(response: AppVersionResponse): AppVersionApi? {
            return response.output
        }

    }

    private object AppVersionOutputExtractor : Function<AppVersionResponse, AppVersionApi> {

        /**
         * Same extraction as AppVersionExtractor, used by the retrying chain.
         */
        override fun apply(response: AppVersionResponse): AppVersionApi? {
            return response.output
        }

    }

    companion object {

        private val logger: Logger = Logger.forClass(AppVersionRepository::class.java)

    }
}
