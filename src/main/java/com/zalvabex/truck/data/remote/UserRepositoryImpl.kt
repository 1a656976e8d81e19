package com.zalvabex.truck.data.remote

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.data.network.model.pojo.ApiLogin
import com.zalvabex.truck.data.network.model.pojo.UserApi
import com.zalvabex.truck.data.network.model.request.ChangePasswordRequest
import com.zalvabex.truck.data.network.model.request.UserRequest
import com.zalvabex.truck.data.network.model.request.mapper.ChangePasswordRequestFromPasswordMapper
import com.zalvabex.truck.data.network.model.responce.LoginResponse
import com.zalvabex.truck.data.network.model.responce.MeResponse
import com.zalvabex.truck.mapper.LoginMapper
import com.zalvabex.truck.mapper.UserMapper2
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Login
import com.zalvabex.truck.model.Password
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.User
import com.zalvabex.truck.repository.api.UserRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * The purpose of this repository is to perform a simple task. It loads a user object from
 * the api server on request. The class definition does not store the [Driver] or [User]
 * but rather returns it. Any objects involved should be multicast or shared to prevent
 * this endpoint from being executed multiple times.
 *
 * The [Single] wrapper pushes the the api [User] object to the parser, which generates the
 * UI model for the user.
 *
 * Operations that are not supported by the server throw [UnsupportedOperationException].
 *
 */
class UserRepositoryImpl(val apiServices: DriverApi2) : UserRepository {

    //region Single Point of Contact Operations
    override fun setAutoLogin(enabled: Boolean): Completable {
        // Unsupported operations throw when called, not when subscribed, so the caller gets the
        // exception before any Completable exists.
        throw UnsupportedOperationException()
    }

    override fun logout(): Completable {
        // The server call is returned unchanged; local session state is not touched here.
        return apiServices.logout()
    }

    override fun saveDriver(driver: Driver): Completable {
        throw UnsupportedOperationException()
    }

    override fun saveTruck(truck: Truck?): Completable {
        throw UnsupportedOperationException()
    }

    /**
     * Triggers the repository to make the server request to get the user details from the
     * api server.
     *
     * @return a [User] wrapped in a [Single]
     */
    override fun getUser(): Single<User> {

        // Only the output field of the response is mapped; each subscription may repeat the
        // request, so share the result as the class note says.
        return apiServices.getMe()
                .map(MeResponseMapper)
                .map(UserMapper2)
    }

    /**
     * Method to trade the credentials for the access document used to gain access to the
     * requested resources.
     *
     * @param username the username for the user
     * @param password the password for the user used to authenticate
     * @return the user's access
     */
    override fun login(username: String, password: String): Single<Login> {
        // The raw login response is reduced to its output before LoginMapper builds the Login
        // model.
        return apiServices.login(username, password)
                .map(LoginResponseMapper)
                .map(LoginMapper)
    }

    override fun isLoggedIn(): Single<Boolean> {
        throw UnsupportedOperationException()
    }

    override fun isRefuelWithPermissionAllowed(): Single<Boolean> {
        throw UnsupportedOperationException()
    }

    /**
     * Sends the user request to the resend SMS endpoint.
     *
     * @param data the user request object
     */
    override fun resendSmsCode(data: UserRequest): Completable {
        // Registration is served by the resend SMS endpoint with the same request object.
        return apiServices.resendSms(data)
    }

    override fun getUserRoles(): Single<Set<String>> {
        throw UnsupportedOperationException()
    }

    override fun saveUserRoles(roles: Set<String>): Completable {
        throw UnsupportedOperationException()
    }

    override fun verifyDevice(data: UserRequest): Completable {
        // User updates are served by the verify device endpoint.
        return apiServices.verifyDevice(data)
    }

    /**
     * Updates the password for the user in the server. The call maps the [Password] data
     * to the change password request.
     *
     * @param password the password data to send.
     */
    override fun changePassword(password: Password): Single<LoginResponse> {

        // fromCallable defers the request mapping until subscription, so an exception from the
        // mapper arrives as onError instead of being thrown by this call.
        return Single.fromCallable { ChangePasswordRequestFromPasswordMapper.apply(password) }
                .flatMap { changePasswordRequest: ChangePasswordRequest -> apiServices.changePassword(changePasswordRequest) }
    }
    //endregion

    //region Disassociated Driver Operations
    override fun spendPinTry(driver: Driver?) {
        // Delegates to deleteDriver, so this call always throws UnsupportedOperationException.
        deleteDriver(driver)
    }

    override fun hasPinTriesLeft(driver: Driver?): Boolean {
        throw UnsupportedOperationException()
    }

    override fun setSmsAuthenticationAllowed(enabled: Boolean): Completable {
        throw UnsupportedOperationException()
    }

    override fun isRemoteTransactionAllowed(): Single<Boolean> {
        throw UnsupportedOperationException()
    }

    override fun resetPinTries(driver: Driver?) {
        // Delegates to updateDriver, so this call always throws UnsupportedOperationException.
        updateDriver(driver)
    }

    override fun isPinCodeSet(driver: Driver?): Single<Boolean> {
        throw UnsupportedOperationException()
    }

    override fun checkPinCode(pin: String, driver: Driver?): Single<Boolean> {
        throw UnsupportedOperationException()
    }

    override fun setRefuelWithPermissionAllowed(enabled: Boolean): Completable {
        throw UnsupportedOperationException()
    }

    override fun resetPinCode(driver: Driver?): Completable {
        throw UnsupportedOperationException()
    }

    override fun getPinTries(driver: Driver?): Int {
        throw UnsupportedOperationException()
    }


    override fun cancel3rdPartyRefuelFlow(): Completable {
        // Clearing the session is served by the cancel flow endpoint.
        return apiServices.cancelFlow()
    }

    override fun setRemoteTransactionAllowed(enabled: Boolean): Completable {
        throw UnsupportedOperationException()
    }

    override fun savePinCode(pin: String, driver: Driver?): Completable {
        throw UnsupportedOperationException()
    }

    /**
     * The Nothing return type tells the compiler a call here never returns normally.
     */
    fun updateDriver(driver: Driver?): Nothing {
        throw UnsupportedOperationException()
    }

    fun deleteDriver(driver: Driver?): Nothing {
        throw UnsupportedOperationException()
    }

    //endregion

    //region Data Mapping
    private object MeResponseMapper : Function<MeResponse, UserApi> {

        override fun apply(response: MeResponse): UserApi {
            return response.output
        }
    }

    private object LoginResponseMapper : Function<LoginResponse, ApiLogin> {

        override fun apply(response: LoginResponse): ApiLogin {
            return response.output
        }
    }

    //endregion
}
