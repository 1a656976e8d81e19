package com.zalvabex.truck.repository.api

import com.zalvabex.truck.data.network.model.request.UserRequest
import com.zalvabex.truck.data.network.model.responce.LoginResponse
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Login
import com.zalvabex.truck.model.Password
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.User
import io.reactivex.Completable
import io.reactivex.Single

interface UserRepository {

    fun login(username: String, password: String): Single<Login>
    fun isAuthorized(): Single<Boolean>

    fun getUser(): Single<User>
    /**
     * These return plain values rather than Rx types, so the caller waits for the result on its
     * own thread.
     */
    fun getDriverId(driver: Driver?): Int
    fun isDriverCached(driver: Driver?): Boolean

    fun verifyDriver(pin: String, driver: Driver?): Single<Boolean>

    fun register(request: UserRequest): Completable
    fun updateUser(request: UserRequest): Completable

    fun logout(): Completable
    fun clearSession(): Completable

    fun isAnalyticsEnabled(): Single<Boolean>

    fun isLoggedIn(): Single<Boolean>

    fun saveTruck(value: Truck?): Completable
    fun saveDriver(value: Driver): Completable
    fun setAutoLogin(value: Boolean): Completable
    fun setNotificationsEnabled(value: Boolean): Completable
    fun setAnalyticsEnabled(value: Boolean): Completable
    fun setRouteTracking(value: Boolean): Completable

    fun removeDriver(driver: Driver?): Completable
    fun changePassword(request: Password): Single<LoginResponse>
    /**
     * cacheDriver and replaceDriver return nothing, so callers get no completion or error signal
     * from them.
     */
    fun cacheDriver(driver: Driver?)
    fun getNotificationTopics(): Single<Set<String>>
    fun saveNotificationTopics(value: Set<String>): Completable
    fun checkDriverExists(request: Driver?): Single<Boolean>

    fun replaceDriver(value: Driver?)

    fun updateDriverPin(newPin: String, driver: Driver?): Completable

    /**
     * The names the callers use for the operations above: each one runs the member it names.
     */
    val loggedUser: Single<User> get() = getUser()
    fun getCurrentUser(): Single<User> = getUser()
    fun resendSmsCode(request: UserRequest): Completable = register(request)
    fun setRouteTrackingEnabled(value: Boolean): Completable = setRouteTracking(value)
    fun cancel3rdPartyRefuelFlow(): Completable = clearSession()
    fun isPinCodeSet(driver: Driver?): Single<Boolean> = checkDriverExists(driver)
    fun checkPinCode(pin: String, driver: Driver?): Single<Boolean> = verifyDriver(pin, driver)
    fun savePinCode(pin: String, driver: Driver?): Completable = updateDriverPin(pin, driver)
    fun resetPinCode(driver: Driver?): Completable = removeDriver(driver)
}
