/*
 * Runs the splash view model against version pairs set on the stub server, and checks the error or
 * route each pair gives. It also checks how a launch bundle carrying a token changes the stored
 * session. A second test drives the language presenter and checks where each choice routes,
 * depending on a saved bundle, a stored token and the third-party flags. Errors arrive on the
 * recording ErrorView, and lastCall returns the error and its dialog data from there.
 */
package com.zalvabex.truck.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di.route.*
import com.zalvabex.truck.di.route.SplashViewModel.State
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.model.Language
import com.zalvabex.truck.model.temp.ErrorData
import com.zalvabex.truck.presenter.StatusFactory
import com.zalvabex.truck.view.contract.ErrorView
import org.junit.Assert.*
import org.junit.Test

/** di/route/SplashViewModel (RouteFactory) against the stub server; presenter/LanguagePresenter (StatusFactory). */
class SplashAndLanguageTest : VmTest() {

    /**
     * Each call builds a new view model, attaches the recording view and starts the version check,
     * so one splash() stands for one app launch.
     */
    private fun splash(bundle: Bundle? = null): SplashViewModel {
        val api = api()
        return RouteFactory.create(p(app), p(nav.router), p(data.provideLocalAppDataRepository(settings, app.packageManager)),
            p(data.provideRemoteAppDataRepository(api)), p(data.provideAppVersionRepository(api)), p(settings),
            p(data.provideUserRepository(api)), p(data.provideLocalUserRepository(settings))
        ).get().also { it.attachView(view(ErrorView::class.java)); it.checkAppVersion(bundle) }
    }

    /**
     * The server error code inside a ZalvabexHttpException; any other throwable fails the cast.
     */
    private fun code(t: Any?) = (t as ZalvabexHttpException).errorResponse?.output?.code

    @Test
    fun versionErrorsAndLaunchRoutes() {
        stub.setAppVersions(600, 700) // 562 is below the minimum: forced update
        assertEquals(State.FAILED, splash().state.get())
        // The forced update reports code 103 and passes no dialog data.
        assertEquals(listOf(103, null), lastCall("handleError").let { (e, tag) -> listOf(code(e), tag) })

        stub.setAppVersions(500, 700) // below the latest: skip or update
        splash()
        val (e, tag) = lastCall("handleError")
        // In the skip dialog the positive button skips and the negative one updates.
        val skip = tag as ErrorData
        assertEquals(listOf(1115, R.string.skip_button, R.string.update_button, R.drawable.ic_info_light),
            listOf(code(e), skip.positiveButtonLabelResId, skip.negativeButtonLabelResId, skip.iconResId))
        // Nothing navigates until a button is pressed.
        assertEquals(emptyList<String>(), nav.take())
        skip.positiveButtonRunnable.run() // no language chosen yet
        assertEquals(listOf("BackTo", "Replace:WELCOME_FRAGMENT"), nav.take())

        // 562 is now the latest version, so the version check passes.
        stub.setAppVersions(500, 562)
        settings.language = "en"
        assertEquals(State.OK, splash().state.get()) // no token: the no-auth home
        assertEquals(listOf("BackTo", "Replace:MAIN_NO_AUTH_ACTIVITY"), nav.take())
        // The no-auth screen gets true as its data, and the support phone from the server is
        // stored in settings.
        assertEquals(listOf(true, "+370 5 219 0000"), listOf(nav.data, settings.supportPhone))

        val token = stub.sessionToken("jonas") // a 3rd-party launch: its bundle, its token for the session
        val bundle = bundleOf("x-auth-token" to token, "stationId" to "2")
        splash(bundle)
        assertEquals(listOf("BackTo", "Replace:ROUTES_LIST_ACTIVITY"), nav.take())
        // The bundle is handed on unchanged; its token becomes the session token in both settings
        // and NetworkModule, and its station id and the third-party flag are stored.
        assertEquals(listOf(bundle, token, "2", true, token), listOf(nav.data, settings.token,
            settings.thirdPartyStationId, settings.isThirdPartyStarted, NetworkModule.authToken))
        splash() // the next plain launch drops that token
        assertEquals(listOf("BackTo", "Replace:MAIN_NO_AUTH_ACTIVITY"), nav.take())
        assertEquals("", settings.token)
        settings.setToken(token) // the driver's own token stays
        splash()
        assertEquals(listOf("BackTo", "Replace:ROUTES_LIST_ACTIVITY"), nav.take())
        assertEquals(token, settings.token)
    }

    @Test
    fun languageChoiceRoutes() {
        // choose sets the saved bundle, selects the language and returns the logged commands
        // followed by the last transition data.
        val presenter = StatusFactory.create(p(app), p(nav.router), p(settings)).get()
        fun choose(code: String, saved: Bundle? = null): List<Any?> {
            presenter.savedState = saved
            presenter.onLanguageSelected(Language("name", code))
            assertEquals(code, settings.language)
            return nav.take() + nav.data
        }
        // The same route carries null after the first choice and true after the second.
        assertEquals(listOf("Replace:MAIN_NO_AUTH_ACTIVITY", null), choose("en"))
        assertEquals(listOf("Replace:MAIN_NO_AUTH_ACTIVITY", true), choose("lt"))
        val saved = bundleOf("userToken" to "t-1")
        // A saved bundle holding a user token routes to the routes list and is passed on
        // unchanged.
        assertEquals(listOf("BackTo", "Replace:ROUTES_LIST_ACTIVITY", saved), choose("lt", saved))
        settings.setToken("t-2") // a stored token counts only for a 3rd-party start
        // With only a stored token, the route is the same as with no token.
        assertEquals(listOf("Replace:MAIN_NO_AUTH_ACTIVITY", true), choose("lt"))
        settings.setThirdPartyStarted(true)
        settings.setThirdPartyStationId("5")
        // With the third-party flag and a station id set, the presenter builds its own bundle
        // under the keys userToken and station_id from the stored values.
        val b = choose("en").last() as Bundle
        assertEquals(listOf("t-2", "5"), listOf(b.getString("userToken"), b.getString("station_id")))
    }
}
