/*
 * Wires the login activity's graph with its Cicerone router holder, a Firebase Analytics handle
 * and the Navigator, each taken either from RouterRegistry or from the injected LoginActivity.
 * Dagger invokes the companion's static providers on demand, so the component must be able to
 * supply LoginActivity before any of these resolve.
 */
package com.zalvabex.truck.di.login

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.login.LoginActivity
import com.zalvabex.truck.ui.activity.login.LoginFragmentFactory
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator

@Module
abstract class LoginModule {

    @Module
    companion object Provider {
        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            return ciceroneFactory.getRouter(LoginActivity::class)
        }

        @Provides
        @JvmStatic
        fun provideAnalytics(loginActivity: LoginActivity): FirebaseAnalytics {
            // The activity serves only as the Context that getInstance requires.
            return FirebaseAnalytics.getInstance(loginActivity)
        }

        /**
         * LoginFragmentFactory is the Navigator for this graph.
         */
        @Provides
        @JvmStatic
        fun provideScreen(loginActivity: LoginActivity): Navigator {
            return LoginFragmentFactory(loginActivity)
        }
    }
}
