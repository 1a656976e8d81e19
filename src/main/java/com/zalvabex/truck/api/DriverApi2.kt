/*
 * Declares the driver app's REST endpoints as a Retrofit interface, with each method mapping to
 * one HTTP call whose result comes back as an RxJava stream. The interface holds no state, and
 * each call is independent. Several related calls share the same ArrivalRequestData body:
 * isTransactionProcessing, confirmArrival, checkTransactionFillup, getLimits, confirmTransaction
 * and getProducts. The station, card, country, network and address lookups share one set of filter
 * query keys, so the same user selection can be passed to each of them.
 */
package com.zalvabex.truck.api

import com.zalvabex.truck.data.network.model.pojo.CheckRouteResponse
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.data.network.model.request.ChangePasswordRequest
import com.zalvabex.truck.data.network.model.request.DirectionsApiRequest
import com.zalvabex.truck.data.network.model.request.RoutePlanningRequestData
import com.zalvabex.truck.data.network.model.request.TruckRegisterData
import com.zalvabex.truck.data.network.model.request.UserRequest
import com.zalvabex.truck.data.network.model.responce.AcceptedCardsResponse
import com.zalvabex.truck.data.network.model.responce.ActiveRouteResponse
import com.zalvabex.truck.data.network.model.responce.AddressesResponse
import com.zalvabex.truck.data.network.model.responce.AppVersionResponse
import com.zalvabex.truck.data.network.model.responce.BaseStatusResponce
import com.zalvabex.truck.data.network.model.responce.CheckTransactionResponce
import com.zalvabex.truck.data.network.model.responce.ConfirmArrivalResponse
import com.zalvabex.truck.data.network.model.responce.ConfirmTransactionsResponse
import com.zalvabex.truck.data.network.model.responce.CountriesResponse
import com.zalvabex.truck.data.network.model.responce.DirectionsApiResponse
import com.zalvabex.truck.data.network.model.responce.FillingStationNetworkResponse
import com.zalvabex.truck.data.network.model.responce.GetLimitsResponse
import com.zalvabex.truck.data.network.model.responce.GetProductsResponse
import com.zalvabex.truck.data.network.model.responce.GetSupportDataResponse
import com.zalvabex.truck.data.network.model.responce.LoginResponse
import com.zalvabex.truck.data.network.model.responce.MapDataResponse
import com.zalvabex.truck.data.network.model.responce.MeResponse
import com.zalvabex.truck.data.network.model.responce.PumpsResponse
import com.zalvabex.truck.data.network.model.responce.ReceiptResponse
import com.zalvabex.truck.data.network.model.responce.RouteResponse
import com.zalvabex.truck.data.network.model.responce.RoutesResponse
import com.zalvabex.truck.data.network.model.responce.StationResponse
import com.zalvabex.truck.data.network.model.responce.StationsResponse
import com.zalvabex.truck.data.network.model.responce.TermsConditionsResponse
import com.zalvabex.truck.data.network.model.responce.TransactionsResponse
import com.zalvabex.truck.data.network.model.responce.TruckResponse
import com.zalvabex.truck.data.network.model.responce.TrucksResponse
import com.zalvabex.truck.model.TrxCount
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DriverApi2 {

    /**
     * Both coordinates default to null, so a call with no arguments sends no location parameters.
     */
    @GET("driver-app/active-route")
    fun getActiveRoute(
        @Query("location[lat]") lat: Double? = null,
        @Query("location[lng]") lng: Double? = null
    ): Maybe<ActiveRouteResponse>

    @POST("driver-app/is-transaction-processing")
    fun isTransactionProcessing(@Body data: ArrivalRequestData): Observable<TransactionsResponse>

    /**
     * The visible map area is given by its top-left and bottom-right corners plus the zoom level.
     * Every filter is nullable but has no default, so each caller must pass all fourteen arguments
     * and use null to skip a filter.
     */
    @GET("driver-app/stations/grid")
    fun getStationsGrid(
        @Query("topLeftLat") topLeftLat: Double,
        @Query("topLeftLng") topLeftLng: Double,
        @Query("bottomRightLat") bottomRightLat: Double,
        @Query("bottomRightLng") bottomRightLng: Double,
        @Query("zoom") zoom: Float,
        @Query("filter[network][]") networks: List<Int>?,
        @Query("filter[card][]") cards: List<Int>?,
        @Query("filter[country][]") countries: List<Int>?,
        @Query("filter[address][]") addresses: List<Int>?,
        @Query("filter[range]") range: Int?,
        @Query("location[lat]") lat: Double?,
        @Query("location[lng]") lng: Double?,
        @Query("filter[crtPartner]") crtPartner: Boolean?,
        @Query("filter[crtMap]") crtMap: Boolean?
    ): Maybe<MapDataResponse>

    @POST("driver-app/confirm-arrival")
    fun confirmArrival(@Body data: ArrivalRequestData): Observable<ConfirmArrivalResponse>

    /**
     * This call sends no body, and the Completable ignores any response body; it only completes or
     * errors on the call's outcome.
     */
    @POST("driver-app/cancel-flow")
    fun cancelFlow(): Completable

    /**
     * Releases a truck and is the counterpart of claimTruck. Both put the Int id in the path and
     * return the updated truck.
     */
    @POST("driver-app/trucks/release/{truckId}")
    fun releaseTruck(@Path("truckId") id: Int): Observable<TruckResponse>

    @GET("driver-app/trucks")
    fun getTrucks(): Observable<TrucksResponse>

    @GET("driver-app/page/terms-and-conditions-crt-partner")
    fun getTermsAndConditions(): Single<TermsConditionsResponse>

    @POST("driver-app/check-transaction-fillup")
    fun checkTransactionFillup(@Body data: ArrivalRequestData): Observable<CheckTransactionResponce>

    /**
     * The leading slash sends this call to /api/... on the host, whatever path the base URL has.
     */
    @POST("/api/driver-app/me/password-change")
    fun changePassword(@Body changePasswordRequest: ChangePasswordRequest): Single<LoginResponse>

    @GET("driver-app/routes")
    fun getRoutes(
        @Query("location[lat]") lat: Double?,
        @Query("location[lng]") lng: Double?
    ): Single<RoutesResponse>

    /**
     * The callers of getStations and getFavouriteStations hit the same endpoint, but this one
     * sends no limit and can narrow results to given station ids through filter[id][]. Because
     * crtMap is a non-null Boolean defaulting to true, filter[crtMap]=true is always sent unless a
     * caller passes false.
     */
    @GET("driver-app/stations")
    fun getFavouriteStations(
        @Query("offset") offset: Int = 0,
        @Query("filter[network][]") networks: List<Int>? = null,
        @Query("filter[card][]") cards: List<Int>? = null,
        @Query("filter[country][]") countries: List<Int>? = null,
        @Query("filter[address][]") addresses: List<Int>? = null,
        @Query("filter[id][]") stations: List<Int>? = null,
        @Query("filter[range]") range: Int? = null,
        @Query("location[lat]") lat: Double? = null,
        @Query("location[lng]") lng: Double? = null,
        @Query("filter[crtMap]") crtMap: Boolean = true,
    ): Observable<StationsResponse>

    /**
     * The card lookup takes every filter except the card filter itself, so the list of cards on
     * offer reflects the other selections.
     */
    @GET("driver-app/accepted-cards")
    fun getAcceptedCards(
        @Query("filter[crtMap]") crtMap: Boolean?,
        @Query("filter[crtPartner]") crtPartner: Boolean?,
        @Query("filter[country][]") countries: List<Int>?,
        @Query("filter[address][]") addresses: List<Int>?,
        @Query("filter[network][]") networks: List<Int>?,
    ): Single<AcceptedCardsResponse>

    /**
     * Posts the route in the body and sends the filters and location as query parameters on the
     * same request. As with getFavouriteStations, crtMap defaults to true and is always sent.
     */
    @POST("driver-app/route-stations")
    fun getStationsAlongRoute(
        @Body data: RoutePlanningRequestData,
        @Query("filter[crtMap]") crtMap: Boolean = true,
        @Query("filter[acceptedCards][]") acceptedCards: List<Int>? = null,
        @Query("location[lat]") lat: Double? = null,
        @Query("location[lng]") lng: Double? = null
    ): Single<MapDataResponse>

    @POST("driver-app/plate-token")
    fun requestPlateToken(@Body data: TruckRegisterData): Completable

    /**
     * Retrofit percent-encodes both string ids, so a "/" inside an id cannot add a path segment.
     */
    @POST("driver-app/activate-route/{routeId}/{driverId}")
    fun activateRoute(
        @Path("routeId") routeId: String,
        @Path("driverId") driverId: String
    ): Single<RouteResponse>

    @POST("driver-app/get-limits")
    fun getLimits(@Body data: ArrivalRequestData): Observable<GetLimitsResponse>

    /**
     * Passes the app identifier and version as path segments and reads the server's reply into
     * AppVersionResponse.
     */
    @GET("/api/driver-app/app-version/{app}/{version}")
    fun getCurrentAppVersion(
        @Path("app") app: String,
        @Path("version") version: String
    ): Single<AppVersionResponse>

    @GET("driver-app/check-route")
    fun getCheckRoute(): Single<CheckRouteResponse>

    @POST("driver-app/logout")
    fun logout(): Completable

    @POST("driver-app/confirm-transaction")
    fun confirmTransaction(@Body data: ArrivalRequestData): Observable<ConfirmTransactionsResponse>

    /**
     * Pages with offset and limit. orderBy is sent as the value of orderBy[createdAt], so the key
     * stays fixed and the caller chooses only the direction string.
     */
    @GET("driver-app/transactions/waiting")
    fun getWaitingTransactions(
        @Query("offset") offset: Int, @Query("limit") limit: Int,
        @Query("orderBy[createdAt]") orderBy: String,
    ): Observable<TransactionsResponse>

    @POST("driver-app/trucks/claim/{truckId}")
    fun claimTruck(@Path("truckId") truckId: Int): Observable<TruckResponse>

    /**
     * The username and password go in a form-encoded body (username=...&password=...), not a JSON
     * body or the URL.
     */
    @FormUrlEncoded
    @POST("driver-app/login")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String
    ): Single<LoginResponse>

    @POST("/api/driver-app/directions-for-route")
    fun getDirectionsForRoute(@Body directionsApiRequest: DirectionsApiRequest): Single<DirectionsApiResponse>

    /**
     * Ignores the response body, while voidTransaction returns a BaseStatusResponce for the caller
     * to inspect.
     */
    @POST("/api/driver-app/transaction/cancel/{id}")
    fun cancelTransaction(@Path("id") id: String): Completable

    @POST("/api/driver-app/register/resend-sms")
    fun resendSms(@Body userRequest: UserRequest): Completable

    @GET("/api/driver-app/transactions/{transactionId}")
    fun getTransaction(@Path("transactionId") id: String): Observable<ConfirmTransactionsResponse>

    /**
     * Emits through a Maybe, as getActiveRoute and getStationsGrid do.
     */
    @GET("driver-app/stations/{id}")
    fun getStation(@Path("id") id: String): Maybe<StationResponse>

    @POST("/api/driver-app/device-verification/verify")
    fun verifyDevice(@Body verifyRequest: UserRequest): Completable

    @GET("driver-app/receipt/html/{transactionId}")
    fun getReceiptHtml(
        @Path("transactionId") id: String
    ): Single<ReceiptResponse>

    /**
     * Same endpoint as getFavouriteStations, but every argument is required. offset and limit page
     * the results, and the nullable filters and location are left out when null.
     */
    @GET("driver-app/stations")
    fun getStations(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filter[network][]") networks: List<Int>?,
        @Query("filter[card][]") cards: List<Int>?,
        @Query("filter[country][]") countries: List<Int>?,
        @Query("filter[address][]") addresses: List<Int>?,
        @Query("filter[range]") range: Int?,
        @Query("location[lat]") lat: Double?,
        @Query("location[lng]") lng: Double?,
        @Query("filter[crtPartner]") crtPartner: Boolean?,
        @Query("filter[crtMap]") crtMap: Boolean?
    ): Observable<StationsResponse>

    @GET("driver-app/transactions")
    fun getTransactions(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("orderBy[createdAt]") orderBy: String,
    ): Observable<TransactionsResponse>

    @GET("driver-app/app-data")
    fun getAppData(): Single<GetSupportDataResponse>

    /**
     * The country lookup takes every filter except the country filter.
     */
    @GET("driver-app/countries")
    fun getCountries(
        @Query("filter[crtMap]") crtMap: Boolean?,
        @Query("filter[crtPartner]") crtPartner: Boolean?,
        @Query("filter[network][]") networks: List<Int>?,
        @Query("filter[address][]") addresses: List<Int>?,
        @Query("filter[card][]") cards: List<Int>?
    ): Single<CountriesResponse>

    /**
     * Both ids are strings placed in the path in station-then-product order.
     */
    @GET("driver-app/get-pump/{stationId}/{productId}")
    fun getPumps(
        @Path("stationId") stationId: String, @Path("productId") productId: String
    ): Single<PumpsResponse>

    @GET("/api/driver-app/me")
    fun getMe(): Single<MeResponse>

    @GET("driver-app/page/privacy-and-policy-crt-partner")
    fun getPrivacyPolicy(): Single<TermsConditionsResponse>


    @POST("driver-app/get-products")
    fun getProducts(@Body data: ArrivalRequestData): Observable<GetProductsResponse>

    @POST("/api/driver-app/transaction/void/{transactionId}")
    fun voidTransaction(@Path("transactionId") id: String): Observable<BaseStatusResponce>

    /**
     * fullAddress is a non-null String, so q[fullAddress] is always sent. ids filters by id, and
     * selected is sent separately under filter[selected][].
     */
    @GET("driver-app/addresses")
    fun getAddresses(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filter[crtMap]") crtMap: Boolean?,
        @Query("filter[crtPartner]") crtPartner: Boolean?,
        @Query("filter[network][]") networks: List<Int>?,
        @Query("filter[country][]") countries: List<Int>?,
        @Query("filter[id][]") ids: List<Int>?,
        @Query("filter[selected][]") selected: List<Int>?,
        @Query("q[fullAddress]") fullAddress: String,
        @Query("filter[card][]") cards: List<Int>?

    ): Observable<AddressesResponse>

    /**
     * Reads the count straight into TrxCount, not into a wrapper response type.
     */
    @GET("driver-app/transactions/waiting/count")
    fun getWaitingTransactionCount(): Observable<TrxCount>

    /**
     * Queries the same stations endpoint as getStations, adding the map bounding box and zoom.
     * Because the required bounds parameters follow defaulted ones, a Kotlin caller that skips any
     * default must name the later arguments.
     */
    @GET("driver-app/stations")
    fun getStationsByMapOptions(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filter[network][]") networks: List<Int>? = null,
        @Query("filter[card][]") cards: List<Int>? = null,
        @Query("filter[country][]") countries: List<Int>? = null,
        @Query("filter[address][]") addresses: List<Int>? = null,
        @Query("filter[range]") range: Int? = null,
        @Query("location[lat]") lat: Double? = null,
        @Query("location[lng]") lng: Double? = null,
        @Query("filter[crtMap]") crtMap: Boolean = true,
        @Query("topLeftLat") topLeftLat: Double,
        @Query("topLeftLng") topLeftLng: Double,
        @Query("bottomRightLat") bottomRightLat: Double,
        @Query("bottomRightLng") bottomRightLng: Double,
        @Query("zoom") zoom: Float
    ): Observable<StationsResponse>

    /**
     * The network lookup takes every filter except the network filter.
     */
    @GET("driver-app/filling-station-networks")
    fun getFillingStationNetworks(
        @Query("filter[crtMap]") crtMap: Boolean?,
        @Query("filter[crtPartner]") crtPartner: Boolean?,
        @Query("filter[country][]") countries: List<Int>?,
        @Query("filter[address][]") addresses: List<Int>?,
        @Query("filter[card][]") cards: List<Int>?
    ): Single<FillingStationNetworkResponse>
}
