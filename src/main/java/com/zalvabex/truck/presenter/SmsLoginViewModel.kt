/*
 * Drives the login screens. Login first gets a push token, either stored or fetched from Firebase,
 * and then calls the remote login. A successful login sets the network auth token, logs an
 * analytics event and stores the user's permission flags. It then loads the active route and the
 * truck list together to decide what to save before replacing the screen with the PIN code screen.
 * A server error for an unrecognized device routes to an SMS code screen instead, where a
 * four-digit code is verified and the login repeats with the credentials held in smsEnterData. The
 * observable state field follows each request, and every subscription is added to
 * compositeDisposable.
 */
package com.zalvabex.truck.presenter

import android.os.Handler
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.request.UserRequest
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.exception.NoPushTokenReceivedException
import com.zalvabex.truck.exception.ServerErrorCode
import com.zalvabex.truck.fragment.ClearCodeCallback
import com.zalvabex.truck.model.ActiveRouteData
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Login
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.temp.LoginData
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.model.temp.SmsEnterData
import com.zalvabex.truck.repository.api.RouteRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.ui.view.CodeInputLayout
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyComputationCompletable
import com.zalvabex.truck.util.applyIoCompletable
import com.zalvabex.truck.util.applyIoObservable
import com.zalvabex.truck.util.applyIoSingle
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.view.contract.ScreenView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import ru.terrakok.cicerone.Router
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

/**
 * Two UserRepository instances are injected: localUserRepository only receives the stored
 * permission flags and roles, while remoteUserRepository serves login, device verification and SMS
 * resend.
 */
class SmsLoginViewModel(
    application: Application,
    router: Router,
    private val routeRepository: RouteRepository,
    private val localPreferences: SettingsStore,
    private val localUserRepository: UserRepository,
    private val remoteUserRepository: UserRepository,
    private val truckRepository: TruckRepository,
    private val firebaseAnalytics: FirebaseAnalytics
) : BaseLocalizedViewModel(application, router, localPreferences), CodeInputLayout.OnCodeEnteredListener {

    companion object {
        private val log = Logger.forClass(SmsLoginViewModel::class.java)
    }

    /**
     * Handler() with no argument binds to the current thread's Looper, so the view model must be
     * created on a thread that has one. It runs the delayed form reset after the PIN code screen
     * opens.
     */
    private val handler = Handler()

    /**
     * Holds the last value from the code input; only a four-digit value starts verification.
     */
    private var code = ""
    val username = ObservableField("")
    val password = ObservableField("")
    /**
     * Credentials for the SMS flow. Resend and verify only log a warning when its username is
     * null, and loginWithSms requires both username and password to be non-null.
     */
    var smsEnterData: SmsEnterData? = null

    val usernameError = ObservableField("")
    val passwordError = ObservableField("")

    /**
     * Starts at INIT; each request sets LOADING when subscribed and ends in OK or FAILED.
     */
    val state = ObservableField(State.INIT)

    init {
        log.logWarning("init: view model - $this")
    }

    private fun saveDriver(driver: Driver?) {
        driver?.let { localPreferences.saveDriver(it) }
    }

    private fun saveTruck(truck: Truck?) {
        truck?.let { localPreferences.saveTruck(it) }
    }

    /**
     * The flatMap with a result selector pairs the active route with the truck list, which is only
     * requested after the route arrives. A failure in either request goes to showError, so an
     * unrecognized-device code there would also open the SMS screen.
     */
    private fun checkRouteAndNavigate(data: LoginData) {
        val getActiveRoute = routeRepository
            .getActiveRoute()
            .toObservable()
            .flatMap(
                Function<ActiveRouteData, Observable<List<Truck>>> {
                    truckRepository
                        .getTrucks()
                        .toObservable()
                },
                RouteAndTrucksZipper
            )
            .doOnSubscribe { state.set(State.LOADING) }
            .applyIoObservable()
            .subscribe(
                { onRouteChecked(it, data) },
                { showError(it) })

        compositeDisposable.add(getActiveRoute)
    }

    private fun onRouteChecked(
        activeRouteData: Pair<ActiveRouteData, List<Truck>>,
        data: LoginData
    ) {
        log.logInfo("onRouteChecked: allowWithSMSAuthentication - ${data.allowWithSMSAuthentication}")
        val route = activeRouteData.first
        val trucks = activeRouteData.second
        val driver = data.driver

        // Example: a route count of 0 with two trucks sets neither flag, so only the driver is
        // saved and no token is stored here. A count of 1, or an empty truck list, stores the
        // token, the driver and the route's truck.
        val activeRoute = route.count > 0
        val autoLogin = trucks.isEmpty()

        if (autoLogin || activeRoute) {
            saveLoginData(data)
            saveTruck(route.truck)
        } else {
            saveDriver(driver)
        }

        openPinCodeFragment(PinCodeData(driver, data, activeRoute, autoLogin))
        // One second after the screen is replaced, the form is cleared and the state set to OK.
        // The posted runnable keeps a reference to this view model until it runs.
        handler.postDelayed({
            clearInputs()
            state.set(State.OK)
        }, 1000)
    }

    /**
     * The andThen chain writes the flags one after another. A missing user stores false for every
     * flag and an empty role set. A failure is only logged, and any writes after the failing one
     * do not run.
     */
    private fun saveUserData(login: Login) {
        localUserRepository.setRemoteTransactionAllowed(login.user?.allowRemoteTransaction ?: false)
            .andThen(localUserRepository.setAutoLogin(login.user?.allowWaitingTransaction ?: false))
            .andThen(
                localUserRepository.setRefuelWithPermissionAllowed(
                    login.user?.allowRefuelWithPermission ?: false
                )
            )
            .andThen(
                localUserRepository.setSmsAuthenticationAllowed(
                    login.user?.allowWithSMSAuthentication ?: false
                )
            )
            .andThen(localUserRepository.saveUserRoles(login.user?.rolesAsSet() ?: emptySet()))
            .applyComputationCompletable()
            .subscribe({ }, { log.logWarning("saveUserData: saving failed - $it") })
            .addTo(compositeDisposable)
    }

    private fun clearInputs() {
        username.set("")
        password.set("")
    }

    /**
     * Reports the predefined Firebase LOGIN event with the method parameter set to "standard".
     */
    private fun logLoginEvent() {
        val bundle = bundleOf()
        bundle.putString(FirebaseAnalytics.Param.METHOD, "standard")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }

    /**
     * On success the state becomes OK, the view navigates up and a toast confirms the resend. On
     * failure, onLoginError marks the state FAILED and clears the entered code.
     */
    private fun resendSms() {
        smsEnterData?.username?.let { username ->
            remoteUserRepository.resendSmsCode(UserRequest(username = username))
                .doOnSubscribe { state.set(State.LOADING) }
                .applyIoCompletable()
                .subscribe(
                    { onSmsResent() },
                    { error -> onLoginError(error) }
                )
                .addTo(compositeDisposable)
        } ?: run {
            log.logWarning("resendSms: phone is null, couldn't send sms!")
        }
    }

    private fun loginWithSms() {
        login(smsEnterData!!.username!!, smsEnterData!!.password!!)
    }

    private fun saveLoginData(data: LoginData) {
        with(localPreferences) {
            setToken(data.token)
            saveDriver(data.driver)
        }
    }

    /**
     * Confirms the code with verifyDevice, then repeats the login with the credentials stored in
     * smsEnterData.
     */
    private fun verifySmsCode(code: String) {
        log.logInfo("start verifying code")
        smsEnterData?.username?.let { username ->
            UserRequest(
                code = code,
                username = username
            ).let { request ->
                remoteUserRepository.verifyDevice(request)
                    .doOnSubscribe { state.set(State.LOADING) }
                    .applyIoCompletable()
                    .subscribe(
                        { loginWithSms() },
                        { error -> onLoginError(error) }
                    )
                    .addTo(compositeDisposable)
            }
        } ?: run {
            log.logWarning("verifySmsCode: phone is null, couldn't send sms!")
        }
    }

    /**
     * Leaves the auth flow by making the unauthenticated main screen the new root, which clears
     * the back stack.
     */
    override fun navigateBack() {
        router.newRootScreen("MAIN_NO_AUTH_ACTIVITY")
    }

    override fun attachView(baseView: BaseScreenView) {
        super.attachView(baseView)
        log.logError("onStart: view model - $this")
    }

    private fun login(username: String, password: String) {
        // Login waits for a push token; a failed token fetch leaves it empty, and the login goes
        // on without the x-push-token header.
        getPushRegistration()
            .onErrorReturnItem("")
            .flatMap { remoteUserRepository.login(username, password) }
            .doOnSubscribe { state.set(State.LOADING) }
            .applyIoSingle()
            .subscribe(
                { handleLogin(it) },
                { showError(it) })
            .addTo(compositeDisposable)
    }

    /**
     * Wraps the asynchronous Firebase instance-ID task in a Single. A failed task emits its
     * exception, or NoPushTokenReceivedException when it has none. A token that arrives is stored
     * in localPreferences before it is emitted, so later logins reuse it.
     */
    private fun fetchPushToken(): Single<String> {
        return Single
            .create<String> {
                FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            log.logWarning("getInstanceId failed - ${task.exception}")
                            it.onError(task.exception ?: NoPushTokenReceivedException())
                            return@addOnCompleteListener
                        }
                        task.result?.token?.let { token ->
                            localPreferences.pushToken = token
                            log.logInfo("requestPushToken: FirebaseInstanceId.getInstance().instanceId - $token")
                            it.onSuccess(token)
                        }
                    }
            }
    }

    // Uses the stored push token, requesting a new one from Firebase when none is stored
    private fun getPushRegistration(): Single<String> {
        // Single.create reads the preference at subscription time, not when the Single is built,
        // and an empty stored value triggers the fetch.
        return Single
            .create<String> { it.onSuccess(localPreferences.pushToken) }
            .flatMap {
                if (it.isEmpty()) {
                    fetchPushToken()
                } else {
                    Single.just(it)
                }
            }
    }

    private fun handleLogin(login: Login) {
        // A null user or driver leaves driver null, and route checking still proceeds with it.
        val driver = login.user?.driver?.let { Single.just(it).blockingGet() }
        // The auth token is set on the network module before checkRouteAndNavigate issues its
        // route and truck requests.
        NetworkModule.setAuthToken(login.token)
        logLoginEvent()
        saveUserData(login)
        checkRouteAndNavigate(LoginData(login.token, driver))
    }

    // An unrecognized device is sent to SMS code confirmation instead of showing the error
    override fun showError(throwable: Throwable, data: Any?) {
        // Only a ZalvabexHttpException carries a server code. Any other error yields null and
        // takes the default branch.
        val code = (throwable as? ZalvabexHttpException)?.errorResponse?.output?.code
        when {
            code == ServerErrorCode.UNRECOGNIZED_DEVICE.code -> openSmsCodeFragment()
            else -> super.showError(throwable, data)
        }
        // Every error, the device redirect included, ends in FAILED and clears the password.
        // openSmsCodeFragment runs first, so it captures the password before it is cleared.
        state.set(State.FAILED)
        password.set("")
    }

    private fun openSmsCodeFragment() {
        router.replaceScreen("SMS_CODE_ENTER_FRAGMENT", SmsEnterData(username.get(), password.get()))
    }

    /**
     * Used by the SMS code flow. Unlike showError it never redirects on an unrecognized device,
     * and it clears the code input.
     */
    private fun onLoginError(error: Throwable, data: Any? = null) {
        state.set(State.FAILED)
        hideLoading()
        super.showError(error, data)
    }

    /**
     * Only a view implementing ClearCodeCallback has its code reset; other views are left as they
     * are.
     */
    private fun hideLoading() {
        (view as? ClearCodeCallback)?.clearCode()
    }

    private fun onSmsResent() {
        state.set(State.OK)
        (view as? ScreenView)?.navigateUp()
        view?.showToast(R.string.resend_sms_code_success_toast)
    }

    private fun openPinCodeFragment(pinCodeData: PinCodeData) {
        router.replaceScreen("PIN_CODE_FRAGMENT", pinCodeData)
    }

    /**
     * Example: a three-digit entry is only stored, and the fourth digit starts verification. Any
     * later change that again reaches four digits verifies again.
     */
    override fun onCodeEntered(code: String) {
        log.logWarning("onCodeEntered: code length - ${code.length}")
        this.code = code
        if (code.length == 4) {
            verifySmsCode(this.code)
        }
    }

    fun onPasswordTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        resetErrors()
    }

    fun onUsernameTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        resetErrors()
    }

    /**
     * validateFields returns true only when both values are non-blank, which makes the non-null
     * assertions below hold.
     */
    fun onLoginClick(view: View) {
        val username = username.get()
        val password = password.get()

        if (validateFields(username, password)) {
            login(username!!, password!!)
        }
    }

    fun onResendClick(view: View) {
        resendSms()
    }

    /**
     * Only the first failing field gets an error: a blank username returns before the password is
     * checked, so both errors never show at once.
     */
    private fun validateFields(username: String?, password: String?): Boolean {
        when {
            username.isNullOrBlank() -> {
                usernameError.set(application.getString(R.string.required_field))
                return false
            }
            password.isNullOrBlank() -> {
                passwordError.set(application.getString(R.string.required_field))
                return false
            }
            else -> {
            }
        }

        return true
    }

    /**
     * Clears only messages that are set, so typing does not re-set fields that are already empty.
     */
    private fun resetErrors() {
        if (!usernameError.get().isNullOrBlank()) usernameError.set("")
        if (!passwordError.get().isNullOrBlank()) passwordError.set("")
    }

    /**
     * Combiner for the flatMap in checkRouteAndNavigate; it pairs the active route with the trucks
     * fetched after it so onRouteChecked gets both.
     */
    private object RouteAndTrucksZipper :
        BiFunction<ActiveRouteData, List<Truck>, Pair<ActiveRouteData, List<Truck>>> {
        override fun apply(
            route: ActiveRouteData,
            trucks: List<Truck>
        ): Pair<ActiveRouteData, List<Truck>> {
            return route to trucks
        }
    }

    enum class State {
        INIT,
        LOADING,
        OK,
        FAILED;
    }
}
