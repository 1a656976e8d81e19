/*
 * Builds the HTTP stack behind DriverApi2: an OkHttpClient with 60-second timeouts and three
 * interceptors, feeding a Retrofit instance with Gson and RxJava2 adapters. Header values live in
 * the companion object and are shared by the whole process. Each one is filled from SettingsStore
 * on the first request that finds it null or empty. Because the API depends on the client, and the
 * client depends on the header interceptor, the stored settings reference is assigned before the
 * base URL is read. Companion setters change or reset header values without rebuilding the client.
 */
package com.zalvabex.truck.di2

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.data.network.model.pojo.AcceptedCardListApi
import com.zalvabex.truck.network.AcceptedCardListDeserializer
import com.zalvabex.truck.network.ErrorResponseInterceptor
import com.zalvabex.truck.util.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideApiServices(client: OkHttpClient, gson: Gson): DriverApi2 {
        // The base URL ends with "/", which Retrofit needs so that relative endpoint paths resolve
        // under "api/". A base URL stored in settings (SettingsStore.baseUrl) replaces the default.
        val retrofit: Retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(settings?.baseUrl ?: "https://backend.example/api/")
            .client(client)
            .build()
        return retrofit.create(DriverApi2::class.java)
    }

    @Provides
    @Singleton
    @Named("errorHandling")
    fun provideErrorHandlingInterceptor(): Interceptor =
        ErrorResponseInterceptor()
    /**
     * Registers a custom deserializer for AcceptedCardListApi. Retrofit's converter uses this same
     * Gson, so every response of that type passes through it.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(AcceptedCardListApi::class.java, AcceptedCardListDeserializer())
            .create()
    }

    @Provides
    @Singleton
    @Named("header")
    fun provideHeaderInterceptor(localPreferences: SettingsStore): Interceptor {
        // Kept for the base URL, which provideApiServices reads and clearBaseUrl removes. The
        // client this interceptor goes into is built before provideApiServices runs.
        settings = localPreferences
        return HeaderInterceptor(localPreferences)
    }

    /**
     * On the way out, application interceptors run in the order they were added, and on the way
     * back in reverse. So the header interceptor shapes each request first, and the error-handling
     * interceptor sees each response only after the logging interceptor has.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        @Named("header") headerInterceptor: Interceptor,
        @Named("errorHandling") errorHandlingInterceptor: Interceptor,
        @Named("logging") loggingInterceptor: Interceptor,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(errorHandlingInterceptor)
            .addInterceptor(loggingInterceptor).build()

    @Provides
    @Singleton
    @Named("logging")
    fun provideLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor().apply {
            // BASIC logs only the request line and response status, without headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
            // Redaction only takes effect at levels that print headers; at BASIC the token is not
            // logged anyway.
            redactHeader("x-auth-token")
        }
    }

    /**
     * Header adding interceptor
     */
    private class HeaderInterceptor(private val localPreferences: SettingsStore) : Interceptor {

        /**
         * Each cached value is reloaded from settings only while it is null or empty. After the
         * first request the values stay fixed until a companion setter changes them.
         */
        override fun intercept(chain: Interceptor.Chain): Response {

            val originalRequest = chain.request()
            // Passing the original method and body keeps them unchanged. addHeader appends, so a
            // request that already carries one of these names ends up with two values.
            val requestBuilder: Request.Builder = originalRequest.newBuilder()
                .method(originalRequest.method, originalRequest.body)
                .addHeader("platform", "Android")
                .addHeader("x-app-client", "Truck")

            if (getLocale().isNullOrEmpty()) {
                setLocale(localPreferences.language)
            }

            // A locale is required here: if neither the cached value nor settings supply one, the
            // !! throws before the request is sent.
            requestBuilder.addHeader("x-locale", getLocale()!!)

            // An empty token, as left by clearAuthToken, triggers a reload from settings. If
            // settings return an empty string, the header is sent with an empty value; only null
            // omits it.
            if (getAuthToken().isNullOrEmpty()) {
                setAuthToken(localPreferences.token)
            }
            val token = getAuthToken()
            if (token != null) {
                requestBuilder.addHeader("x-auth-token", token)
            }

            if (getDeviceToken().isNullOrEmpty()) {
                setDeviceToken(localPreferences.getGuid())
            }

            // The device token, taken from the settings GUID, has the same precondition as the
            // locale.
            requestBuilder.addHeader("x-device-token", getDeviceToken()!!)
            if (getPushToken().isNullOrEmpty()) {
                setPushToken(localPreferences.pushToken)
            }

            // Unlike the auth token, the push header is skipped when the value is empty as well as
            // when it is null.
            if (!getPushToken().isNullOrEmpty()) {
                requestBuilder.addHeader("x-push-token", getPushToken()!!)
            }
            return chain.proceed(requestBuilder.build())
        }


    }

    /**
     * These values belong to the process, not to any one component. Setting a value to null or
     * empty makes the next request reload it from settings.
     */
    companion object {

        @JvmField
        var authToken: String? = null
        private var locale: String? = null
        private var deviceToken: String? = null
        private var pushToken: String? = null
        private val logger = Logger.forClass(NetworkModule::class.java)
        /**
         * This stays null until provideHeaderInterceptor runs; after that, provideApiServices and
         * clearBaseUrl read it.
         */
        private var settings: SettingsStore? = null

        fun getAuthToken(): String? = authToken

        fun setAuthToken(token: String?) {
            authToken = token
        }

        fun getLocale(): String? = locale

        fun setLocale(locale: String?) {
            this.locale = locale
        }

        fun getDeviceToken(): String? = deviceToken

        fun setDeviceToken(deviceToken: String?) {
            this.deviceToken = deviceToken
        }

        fun getPushToken(): String? = pushToken

        fun setPushToken(pushToken: String?) {
            this.pushToken = pushToken
        }

        /**
         * This sets an empty string rather than null. The interceptor treats both the same and
         * reloads the token from settings on the next request.
         */
        fun clearAuthToken() {
            setAuthToken("")
        }

        /**
         * updateLocale, updateLanguage and setLanguage all just replace the cached locale. A
         * non-empty value set here wins over settings, because the interceptor reloads the locale
         * only when it is null or empty.
         */
        fun updateLocale(locale: String) {
            setLocale(locale)
        }

        fun updateLanguage(language: String) {
            setLocale(language)
        }

        fun setLanguage(language: String) {
            setLocale(language)
        }

        /**
         * Called after a new token is stored: the next request reloads it from settings.
         */
        fun updateToken() {
            clearAuthToken()
        }

        /**
         * Removes the stored base URL, so the next start uses the default one. The running
         * client keeps the URL it was built with.
         */
        fun clearBaseUrl() {
            settings?.baseUrl = null
        }
    }
}
