package com.zalvabex.truck.router

import ru.terrakok.cicerone.Router

/**
 * This is the router type stored in CiceroneRegistry. Each override below passes its arguments
 * unchanged to Router, so its behaviour is the base class's.
 */
class CustomRouter : Router() {

    override fun c(screenKey: String?) {
        super.c(screenKey)
    }

    override fun f(screenKey: String?) {
        super.f(screenKey)
    }

    override fun g(screenKey: String?, data: Any?) {
        super.g(screenKey, data)
    }

    override fun h(screenKey: String?) {
        super.h(screenKey)
    }

    override fun i(screenKey: String?, data: Any?) {
        super.i(screenKey, data)
    }

    override fun j(screenKey: String?) {
        super.j(screenKey)
    }

    override fun k(screenKey: String?, data: Any?) {
        super.k(screenKey, data)
    }

    override fun l(screenKey: String?) {
        super.l(screenKey)
    }

    override fun m(screenKey: String?, data: Any?) {
        super.m(screenKey, data)
    }
}
