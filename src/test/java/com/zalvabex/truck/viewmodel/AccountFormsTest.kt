/*
 * Drives three account screens through their view models, each built on the real repositories over
 * the stub server: the login form's field checks and the route taken after a good login, the
 * password change form's checks and the token it stores, and the truck list's search, not-found
 * and empty states. Each test sets fields through the observable properties and fires a click,
 * text-change or refresh handler. It then reads back the error fields, the state and the commands
 * recorded by nav. The base class runs Rx on trampoline schedulers, so every server call has
 * finished by the time the handler returns.
 */
package com.zalvabex.truck.viewmodel

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.model.temp.*
import com.zalvabex.truck.presenter.AnalyticsFactory
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.truckselection.ChangePasswordViewModel
import com.zalvabex.truck.truckselection.TruckSelectionPresenter
import com.zalvabex.truck.truckselection.TruckSelectionPresenter.State
import com.zalvabex.truck.view.contract.BaseScreenView
import okhttp3.Interceptor
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.*
import org.junit.Test

/** Login (AnalyticsFactory), password change and the truck list (TruckSelectionPresenter) over the real repositories and the stub server. */
class AccountFormsTest : VmTest() {

    /**
     * Lazy, so the View is only built the first time a test clicks.
     */
    private val click by lazy { View(app) }

    @Test
    fun loginNeedsBothFieldsThenRoutesByDevice() {
        // The stored device guid decides the route after login: with this guid one seeded user
        // goes to the PIN screen and the other to the SMS code screen.
        settings.setGuid("device-jonas-1")
        settings.pushToken = "push-1"
        val api = api()
        // The factory takes Providers, so p() wraps each dependency and get() builds the view
        // model.
        val vm = AnalyticsFactory.create(p(app), p(nav.router), p(data.provideRouteRepository(api)), p(settings),
            p(data.provideLocalUserRepository(settings)), p(data.provideUserRepository(api)),
            p(data.provideTruckRepository(api)), p(FirebaseAnalytics.getInstance(app))).get()
        // Sets both fields, clicks and returns the user name and password errors in that order; an
        // empty string means that field passed.
        fun login(user: String, password: String): List<Any?> {
            vm.username.set(user); vm.password.set(password)
            vm.onLoginClick(click)
            return listOf(vm.usernameError.get(), vm.passwordError.get())
        }
        val required = text(R.string.required_field)
        // An empty user name fails on its own field, and a valid password leaves its error empty.
        assertEquals(listOf(required, ""), login("", "Truck123"))
        // A text change on the user name field comes between the attempts; afterwards the user
        // name error reads empty.
        vm.onUsernameTextChanged("j", 0, 0, 1)
        // A password made only of spaces is reported as missing.
        assertEquals(listOf("", required), login("jonas", "  "))
        // Neither rejected attempt navigated.
        assertEquals(emptyList<String>(), nav.take())

        login("lina", "Truck321") // an unknown device: SMS code screen, password field cleared
        assertEquals(listOf("Replace:SMS_CODE_ENTER_FRAGMENT"), nav.take())
        // The SMS screen receives both credentials as its transition data.
        assertEquals(listOf(SmsEnterData("lina", "Truck321"), ""), listOf(nav.data, vm.password.get()))

        login("jonas", "Truck123") // a known device: PIN screen, token handed to the network layer
        assertEquals(listOf("Replace:PIN_CODE_FRAGMENT"), nav.take())
        // The PIN screen's data carries the driver profile and a login token that must equal
        // NetworkModule.authToken; hasNoTrucks is false because this driver's company has trucks.
        val pin = nav.data as PinCodeData
        assertEquals(listOf("Jonas", NetworkModule.authToken, false),
            listOf(pin.driver?.firstName, pin.loginData?.token, pin.hasNoTrucks))
    }

    @Test
    fun changePasswordValidatesThenSavesTheNewToken() {
        // The password change runs for a logged-in user, and the stored token is compared before
        // and after.
        login("jonas")
        val vm = ChangePasswordViewModel(app, nav.router, settings, data.provideUserRepository(api()))
        // Fills all three fields, submits and returns the old, new and confirm errors in that
        // order.
        fun submit(old: String, new: String, confirm: String): List<String?> {
            vm.oldPassword.set(old); vm.newPassword.set(new); vm.confirmedPassword.set(confirm)
            vm.onSubmitClick(click)
            return listOf(vm.oldPasswordError.get(), vm.newPasswordError.get(), vm.confirmPasswordError.get())
        }
        val newError = text(R.string.change_password_new_psw_error_message)
        // A blank old password gets its own message, and an empty new password and an empty
        // confirmation both get the new-password error.
        assertEquals(listOf(text(R.string.change_password_old_psw_empty_message), newError, newError), submit(" ", "", ""))
        // "abcdef" fails the new-password rule while "Drive42" passes below; the confirmation
        // differs by one letter and gets the mismatch message; the old-password error is left out
        // of the comparison.
        assertEquals(listOf(newError, text(R.string.change_password_confirm_psw_dont_fit_error_message)),
            submit("Truck123", "abcdef", "abcdeg").drop(1))

        // A wrong old password passes every local check and fails at the server, so the screen
        // goes to FAILED and stays put.
        submit("Wrong000", "Drive42", "Drive42")
        assertEquals(ScreenState.FAILED, vm.state.get())
        assertEquals(emptyList<String>(), nav.take())

        // Kept to show that a successful change replaces the stored token.
        val old = settings.token
        submit("Truck123", "Drive42", "Drive42")
        // On success the screen returns to FILL and goes back once.
        assertEquals(listOf(ScreenState.FILL, listOf("Back")), listOf(vm.state.get(), nav.take()))
        assertNotEquals(old, settings.token)
    }

    @Test
    fun truckListShowsTheServersTrucksThenNotFoundAndEmptyStates() {
        login("jonas")
        var noTrucks = false // every seeded driver's company has trucks: the answer's list is emptied instead
        val api = api(Interceptor { chain ->
            val answer = chain.proceed(chain.request())
            // Until noTrucks is set every answer passes unchanged; after that only the /trucks
            // answer is rewritten, with output.result replaced by an empty JSON array so the
            // client sees a company without trucks.
            if (!noTrucks || !answer.request.url.encodedPath.endsWith("/trucks")) answer
            else answer.newBuilder().body(JsonParser.parseString(answer.body!!.string()).asJsonObject
                .apply { getAsJsonObject("output").add("result", JsonArray()) }.toString().toResponseBody()).build()
        })
        val vm = TruckSelectionPresenter(app, data.provideLocalUserRepository(settings), settings, nav.router, data.provideTruckRepository(api))
        // Attaching the view starts the first load; the next assertion already sees the list.
        vm.attachView(view(BaseScreenView::class.java))
        // State, visible row count and error text, read together after each step.
        fun shown() = listOf(vm.state.get(), vm.adapter.itemCount, vm.errorMessage.get())
        // errorMessage holds the no-trucks text even while trucks are shown, so it is also the
        // expected text in the OK states.
        val noneYet = text(R.string.error_message_have_no_trucks)

        assertEquals(listOf(State.OK, 3, noneYet), shown()) // the three trucks of Jonas's company
        vm.onSearchTextChanged("klm 4", 0, 0, 5) // plates match in any case
        assertEquals(listOf(State.OK, 1, noneYet), shown())
        vm.onSearchTextChanged("zz", 0, 0, 2)
        // A query that matches no plate switches to NOT_FOUND_ANY and the not-found message.
        assertEquals(listOf(State.NOT_FOUND_ANY, 0, text(R.string.error_message_dont_find_any_trucks)), shown())

        noTrucks = true
        // A pull-to-refresh reloads through the interceptor, which now returns an empty list.
        vm.refreshListener.onRefresh()
        // EMPTY_LIST also sets hasTrucks to false.
        assertEquals(listOf(State.EMPTY_LIST, 0, noneYet, false), shown() + vm.hasTrucks.get())
        vm.onSearchTextChanged("zz", 0, 0, 2) // with no trucks at all a search stays in the empty state
        assertEquals(listOf(State.EMPTY_LIST, 0, noneYet), shown())
    }
}
