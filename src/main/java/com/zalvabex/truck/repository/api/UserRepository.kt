/*
 * Handles the signed-in user: login, password change, SMS device verification, logout, and saving
 * or reading per-user flags, roles, truck and driver, mostly through Single or Completable. The
 * PIN methods all take a nullable Driver: checkPinCode verifies a PIN, and isPinCodeSet,
 * savePinCode and resetPinCode deal with the stored one.
 */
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
    fun isRefuelWithPermissionAllowed(): Single<Boolean>

    fun getUser(): Single<User>
    /**
     * getPinTries and hasPinTriesLeft return plain values rather than Rx types, so their answer is
     * computed before the call returns.
     */
    fun getPinTries(driver: Driver?): Int
    fun hasPinTriesLeft(driver: Driver?): Boolean

    fun checkPinCode(pin: String, driver: Driver?): Single<Boolean>

    fun resendSmsCode(request: UserRequest): Completable
    fun verifyDevice(request: UserRequest): Completable

    fun logout(): Completable
    fun cancel3rdPartyRefuelFlow(): Completable

    fun isRemoteTransactionAllowed(): Single<Boolean>

    fun isLoggedIn(): Single<Boolean>

    /**
     * saveTruck accepts a null Truck, while saveDriver requires a non-null Driver.
     */
    fun saveTruck(value: Truck?): Completable
    fun saveDriver(value: Driver): Completable
    fun setAutoLogin(value: Boolean): Completable
    fun setRefuelWithPermissionAllowed(value: Boolean): Completable
    fun setSmsAuthenticationAllowed(value: Boolean): Completable
    fun setRemoteTransactionAllowed(value: Boolean): Completable

    fun resetPinCode(driver: Driver?): Completable
    /**
     * changePassword returns the network LoginResponse type, unlike login, which returns the model
     * Login.
     */
    fun changePassword(request: Password): Single<LoginResponse>
    /**
     * spendPinTry and resetPinTries return nothing, so callers get no completion or error signal
     * from them.
     */
    fun spendPinTry(driver: Driver?)
    fun getUserRoles(): Single<Set<String>>
    fun saveUserRoles(value: Set<String>): Completable
    /**
     * Unlike the other PIN methods, isPinCodeSet names its Driver parameter request.
     */
    fun isPinCodeSet(request: Driver?): Single<Boolean>

    fun resetPinTries(value: Driver?)

    fun savePinCode(newPin: String, driver: Driver?): Completable

}
