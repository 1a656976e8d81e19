/*
 * Lazily creates one Cicerone with a CustomRouter for each activity class and caches it.
 */
package com.zalvabex.truck.di.navigation

import android.app.Activity
import com.zalvabex.truck.router.CustomRouter
import ru.terrakok.cicerone.Cicerone
import kotlin.reflect.KClass

/**
 * DI holder for its routers by activities
 */
class RouterRegistry {

    private val routers = mutableMapOf<KClass<out Activity>, Cicerone<CustomRouter>>()

    /**
     * Repeated calls for the same class return the same Cicerone, so its router and navigator
     * holder stay paired.
     */
    fun getRouter(kClass: KClass<out Activity>) = run {
        if (!routers.containsKey(kClass)) {
            routers[kClass] = Cicerone.create(CustomRouter())
        }
        routers[kClass]!!
    }
}
