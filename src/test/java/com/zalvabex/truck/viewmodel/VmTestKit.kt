/*
 * Base class for the view-model tests: each test gets new settings, a running stub server, an
 * Application attached to Robolectric's context, a DataModule, and routers and views that record
 * their calls. Before each test the Rx IO, computation and main-thread schedulers become
 * trampoline, so repository calls complete on the calling thread, and the settings point at the
 * stub server. After each test the server stops and the Rx hooks and network cache are reset. The
 * helpers build the API with an optional last interceptor, log a seeded user in, wrap values as
 * Providers and turn view and router calls into lists the tests compare.
 */
package com.zalvabex.truck.viewmodel

import android.content.*
import android.os.Looper
import com.zalvabex.truck.*
import com.zalvabex.truck.di2.DataModule
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import javax.inject.Provider
import okhttp3.Interceptor
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.*
import ru.terrakok.cicerone.commands.*
import server.StubServer

/** Shared wiring: the app's Application (no Dagger graph), DataModule over the stub server, synchronous Rx, recorded routers. */
@RunWith(RobolectricTestRunner::class)
abstract class VmTest {
    /**
     * JUnit makes a new instance for each test, so every test has its own settings, server, router
     * log and call list.
     */
    val settings = TestNetwork.settings()
    val stub: StubServer = StubServer.start()
    /**
     * The app's Application is created directly, and its protected attachBaseContext is called by
     * reflection with Robolectric's application, so resources and services resolve through it.
     */
    val app: Application = Application().also {
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(it, RuntimeEnvironment.getApplication())
    }
    val nav = Nav()
    val data = DataModule()
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Before
    fun wire() {
        // Cleared both before and after each test, so no network state carries over from another
        // test.
        TestNetwork.resetCache()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Points the settings at this test's server, so every api() built afterwards talks to it.
        settings.baseUrl = stub.baseUrl()
    }

    @After
    fun unwire() {
        stub.stop()
        TestNetwork.resetCache()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    fun api(last: Interceptor? = null) = TestNetwork.api(settings, last)
    /**
     * Stores a session token that the stub server issues for that user.
     */
    fun login(user: String) = settings.setToken(stub.sessionToken(user))
    fun <T> p(value: T) = Provider { value }
    /**
     * Runs every task queued on the main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun text(id: Int): String = app.getString(id)

    /** A view of [type] recording its calls; getStringResource gives the app's string, others "", false or null. */
    fun <T> view(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        calls += m.name to (args?.toList() ?: emptyList())
        when {
            m.name == "getStringResource" -> text(args!![0] as Int)
            // Strings come back empty and primitive booleans false, because returning null from a
            // proxy for a primitive return type throws.
            m.returnType == String::class.java -> ""
            m.returnType == java.lang.Boolean.TYPE -> false
            else -> null
        }
    })

    /** The args of the last [name] call on a view; forgets the calls. */
    fun lastCall(name: String) = calls.last { it.first == name }.second.also { calls.clear() }

    /** A Cicerone router whose commands are logged as "Replace:KEY", "Forward:KEY", "BackTo[:KEY]", "Back". */
    class Nav {
        private val log = mutableListOf<String>()
        var data: Any? = null
        /**
         * Each router gets its own Cicerone with a navigator that logs commands as they arrive;
         * Replace and Forward also keep their transition data, replacing the previous value.
         */
        val router = Router().also { r ->
            Cicerone.create(r).navigatorHolder.setNavigator { commands ->
                commands.forEach {
                    // A BackTo without a key logs as plain "BackTo"; Back and any other command
                    // log their class name.
                    log += when (it) {
                        is Replace -> "Replace:${it.screenKey}".also { _ -> data = it.transitionData }
                        is Forward -> "Forward:${it.screenKey}".also { _ -> data = it.transitionData }
                        is BackTo -> listOfNotNull("BackTo", it.screenKey).joinToString(":")
                        else -> it.javaClass.simpleName
                    }
                }
            }
        }
        /**
         * Returns the log so far and empties it, so each assertion sees only the moves made since
         * the last take; data is not cleared.
         */
        fun take() = log.toList().also { log.clear() }
    }
}
