/*
 * Gives the tests the app's SharedPreferences settings store, a DriverApi2 assembled by calling
 * NetworkModule's providers by hand, a reset for the header values NetworkModule keeps statically,
 * and a loopback HTTP server with helpers for responses and errors. AppHost.prepare and
 * RepositoriesTest.setUp call resetCache first, so values cached by an earlier test are cleared
 * before this test's requests go out.
 */
package com.zalvabex.truck

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.settings.SharedPrefsSettingsStore
import io.reactivex.Completable
import okhttp3.Interceptor
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/** Test wiring: the API as di2/NetworkModule builds it, and a tiny local HTTP server. */
object TestNetwork {

    fun settings() = SharedPrefsSettingsStore.get(RuntimeEnvironment.getApplication()) as SharedPrefsSettingsStore

    /** NetworkModule's providers in Dagger's order; [last] replaces the logging interceptor. */
    fun api(settings: SettingsStore, last: Interceptor? = null): DriverApi2 {
        val module = NetworkModule()
        val header = module.provideHeaderInterceptor(settings)
        val client = module.provideOkHttpClient(
            header, module.provideErrorHandlingInterceptor(), last ?: module.provideLoggingInterceptor()
        )
        return module.provideApiServices(client, module.provideGson())
    }

    /** Forgets the process-wide header values NetworkModule caches. */
    fun resetCache() {
        NetworkModule.clearAuthToken()
        NetworkModule.setLocale(null)
        NetworkModule.setDeviceToken(null)
        NetworkModule.setPushToken(null)
    }

    fun localServer(handler: (HttpExchange) -> Unit): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Closing in finally ends each exchange even when the handler throws.
            createContext("/") { ex -> try { handler(ex) } finally { ex.close() } }
            start()
        }

    fun HttpExchange.respond(code: Int, body: String) {
        val bytes = body.toByteArray()
        // HttpServer takes -1 as no body; 0 would mean a chunked body.
        sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) }
    }

    /**
     * single() fails unless exactly one error arrived, so a Completable that completes fails the
     * test.
     */
    fun Completable.error(): Throwable = test().await().errors().single()
}
