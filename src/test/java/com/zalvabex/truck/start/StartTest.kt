/*
 * Starts the app from its launcher activity through the real Application and its Dagger graph,
 * against the stub server. The test checks which screen a first start shows with and without a
 * language already chosen.
 */
package com.zalvabex.truck.start

import com.zalvabex.truck.AppHost
import com.zalvabex.truck.Application
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer

/** The start: the launcher activity through the real Application and its Dagger graph, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A new stub is started for each test instance and stopped in tearDown.
     */
    private val stub = StubServer.start()

    @After
    fun tearDown() {
        stub.stop()
        TestNetwork.resetCache()
    }

    @Test
    fun firstStartShowsTheLanguageChoiceThenTheNoAuthHome() {
        assertTrue(RuntimeEnvironment.getApplication() is Application)
        // Without a language the start stops on the language choice.
        AppHost.prepare(stub)
        val first = AppHost.start()
        assertTrue(first is WelcomeActivity)
        assertTrue(AppHost.texts(first).containsAll(listOf("English", "Deutsch")))

        // Once a language is stored, the same start skips the choice and lands on the home screen
        // for users who are not logged in.
        AppHost.prepare(stub, language = "en")
        val home = AppHost.start()
        assertTrue(home is MainNoAuthActivity)
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).containsAll(listOf("Map", "Stations", "Favourites")))
    }
}
