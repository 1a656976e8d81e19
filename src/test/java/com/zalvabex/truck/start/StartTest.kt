package com.zalvabex.truck.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvabex.truck.Application
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StubServer

/** The start: the launcher activity through the real Application and its Dagger graph, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val stub = StubServer.start()

    @After
    fun tearDown() {
        stub.stop()
        TestNetwork.resetCache()
    }

    private fun texts(v: View, out: MutableList<String>) {
        if (v is TextView && v.isShown && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    }

    @Test
    fun firstStartShowsTheLanguageChoice() {
        assertTrue(RuntimeEnvironment.getApplication() is Application)
        TestNetwork.resetCache()
        TestNetwork.settings().baseUrl = stub.baseUrl()

        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        repeat(20) { Thread.sleep(100); ShadowLooper.idleMainLooper() }

        val shown = mutableListOf<String>()
        texts(activity.window.decorView, shown)
        assertTrue(shown.toString(), shown.containsAll(listOf("English", "Deutsch")))
    }
}
