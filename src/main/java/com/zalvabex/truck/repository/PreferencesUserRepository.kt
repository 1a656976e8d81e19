/*
 * Keeps user data, permission flags, PIN codes and PIN-try counters in a SettingsStore.
 * Rx-returning methods wrap each store access in fromCallable or fromAction, so the read or write
 * happens only when the Single or Completable is subscribed, while the PIN-try methods act at
 * once. Each PIN method takes an optional Driver: with a driver it uses that driver's own entry,
 * with null it uses one shared entry. resetPinTries sets the try counter to 3, spendPinTry lowers
 * it, and hasPinTriesLeft and getPinTries read it back.
 */
package com.zalvabex.truck.repository

import com.zalvabex.truck.data.network.model.request.UserRequest
import com.zalvabex.truck.data.network.model.responce.LoginResponse
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Login
import com.zalvabex.truck.model.Password
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.User
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import io.reactivex.Completable
import io.reactivex.Single

internal class PreferencesUserRepository(val preferenceManager: SettingsStore) : UserRepository {

    /**
     * Deferred, so the driver and truck are read from settings at subscription time, giving
     * current values on each subscribe.
     */
    override fun getUser(): Single<User> {
        return Single.fromCallable {
            User(
                    preferenceManager.driver,
                    preferenceManager.truck
            )
        }
    }

    override fun logout(): Completable {
        throw UnsupportedOperationException()
    }

    override fun login(username: String, password: String): Single<Login> {
        throw UnsupportedOperationException()
    }

    override fun changePassword(password: Password): Single<LoginResponse> {
        throw UnsupportedOperationException()
    }

    override fun resendSmsCode(data: UserRequest): Completable {
        throw UnsupportedOperationException()
    }

    override fun verifyDevice(data: UserRequest): Completable {
        throw UnsupportedOperationException()
    }

    /**
     * Writes the same store flag that isLoggedIn returns, so the two stay paired.
     */
    override fun setAutoLogin(shown: Boolean): Completable {
        return Completable.fromCallable { preferenceManager.isRefuelingTransactionShown = shown }
    }

    override fun saveDriver(driver: Driver): Completable {
        return Completable.fromAction { preferenceManager.saveDriver(driver) }
    }

    /**
     * Stores the truck as given, including null; the write happens on subscribe.
     */
    override fun saveTruck(truck: Truck?): Completable {
        return Completable.fromAction { preferenceManager.saveTruck(truck) }
    }

    override fun isLoggedIn(): Single<Boolean> {
        return Single.fromCallable { preferenceManager.isRefuelingTransactionShown }
    }

    /**
     * Reads the flag that setRefuelWithPermissionAllowed writes, at subscription time.
     */
    override fun isRefuelWithPermissionAllowed(): Single<Boolean> {
        return Single.fromCallable { preferenceManager.isRefuelWithPermissionAllowed }
    }

    /**
     * Returns whatever set SettingsStore holds; saveUserRoles writes the same entry.
     */
    override fun getUserRoles(): Single<Set<String>> {
        return Single.fromCallable { preferenceManager.userRoles }
    }

    override fun saveUserRoles(roles: Set<String>): Completable {
        return Completable.fromAction { preferenceManager.setUserRoles(roles) }
    }

    override fun cancel3rdPartyRefuelFlow(): Completable {
        throw UnsupportedOperationException()
    }

    /**
     * Decrements synchronously; with a driver only that driver's counter changes, with null only
     * the shared counter does.
     */
    override fun spendPinTry(driver: Driver?) {
        if (driver != null) {
            val cached = preferenceManager.getDriverPinTries(driver)
            // There is no floor at zero. From 3, four calls leave -1, which hasPinTriesLeft still
            // treats as exhausted.
            preferenceManager.setDriverPinTries(cached - 1, driver)
        } else {
            val cached = preferenceManager.pinTries
            preferenceManager.setPinTries(cached - 1)
        }
    }

    /**
     * Reads the same counter that spendPinTry decrements and resetPinTries resets.
     */
    override fun hasPinTriesLeft(driver: Driver?): Boolean {
        val tries = if (driver != null) {
            preferenceManager.getDriverPinTries(driver)
        } else {
            preferenceManager.pinTries
        }
        // Any count of 0 or below means no tries are left. For example, 3 → 2 → 1 → 0 after three
        // spendPinTry calls gives false.
        return tries > 0
    }

    override fun isRemoteTransactionAllowed(): Single<Boolean> {
        return Single.fromCallable { preferenceManager.isRemoteTransactionAllowed }
    }

    override fun setSmsAuthenticationAllowed(allow: Boolean): Completable {
        return Completable.fromCallable { preferenceManager.isSmsAuthenticationAllowed = allow }
    }

    /**
     * Sets the selected counter to 3 without touching the PIN code itself; resetPinCode is
     * separate.
     */
    override fun resetPinTries(driver: Driver?) {
        if (driver != null) {
            preferenceManager.setDriverPinTries(3, driver)
        } else {
            preferenceManager.setPinTries(3)
        }
    }

    /**
     * Checks presence only; it never compares against a supplied PIN, which checkPinCode does.
     */
    override fun isPinCodeSet(driver: Driver?): Single<Boolean> {
        return Single.fromCallable {
            val pinCode = if (driver != null) {
                preferenceManager.getDriverPinCode(driver)
            } else {
                preferenceManager.pinCode
            }
            // An empty stored PIN counts as absent. resetPinCode writes exactly this value.
            pinCode != ""
        }
    }

    /**
     * Plain string equality against the stored PIN for the selected entry; it does not touch the
     * try counter, so that counter changes only if the caller calls spendPinTry or resetPinTries.
     */
    override fun checkPinCode(pin: String, driver: Driver?): Single<Boolean> {
        return Single.fromCallable {
            val expectedPin = if (driver != null) {
                preferenceManager.getDriverPinCode(driver)
            } else {
                preferenceManager.pinCode
            }
            expectedPin == pin
        }
    }

    override fun setRefuelWithPermissionAllowed(allow: Boolean): Completable {
        return Completable.fromCallable { preferenceManager.isRefuelWithPermissionAllowed = allow }
    }

    /**
     * Clears only the PIN; the try counter for that entry is left as it was.
     */
    override fun resetPinCode(driver: Driver?): Completable {
        return Completable.fromAction {
            // After this, isPinCodeSet reports false for the same driver argument.
            if (driver != null) preferenceManager.setDriverPinCode("", driver)
            else preferenceManager.setPinCode("")
        }
    }

    /**
     * Returns the stored PIN-try count, using the same lookup as hasPinTriesLeft.
     */
    override fun getPinTries(driver: Driver?): Int {
        return if (driver != null) {
            preferenceManager.getDriverPinTries(driver)
        } else {
            preferenceManager.pinTries
        }
    }

    /**
     * Overwrites the stored PIN for the selected entry; saving an empty string makes isPinCodeSet
     * report false.
     */
    override fun savePinCode(pin: String, driver: Driver?): Completable {
        return Completable.fromAction {
            if (driver != null) preferenceManager.setDriverPinCode(pin, driver)
            else preferenceManager.setPinCode(pin)
        }
    }

    override fun setRemoteTransactionAllowed(allow: Boolean): Completable {
        return Completable.fromCallable { preferenceManager.isRemoteTransactionAllowed = allow }
    }
}
