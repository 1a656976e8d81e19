/*
 * Subclasses the Cicerone Router, and each override forwards its arguments unchanged to the
 * superclass, so navigation behaves as in Router. CiceroneRegistry creates one of these routers
 * for each container tag. Any change to a navigation command made here applies to every container
 * that goes through that registry.
 */
package com.zalvabex.truck.router

import ru.terrakok.cicerone.Router

class CustomRouter : Router() {

    override fun backTo(screenKey: String?) {
        super.backTo(screenKey)
    }

    override fun navigateTo(screenKey: String?) {
        super.navigateTo(screenKey)
    }

    override fun navigateTo(screenKey: String?, data: Any?) {
        super.navigateTo(screenKey, data)
    }

    override fun newRootScreen(screenKey: String?) {
        super.newRootScreen(screenKey)
    }

    override fun newRootScreen(screenKey: String?, data: Any?) {
        super.newRootScreen(screenKey, data)
    }

    override fun newScreenChain(screenKey: String?) {
        super.newScreenChain(screenKey)
    }

    override fun newScreenChain(screenKey: String?, data: Any?) {
        super.newScreenChain(screenKey, data)
    }

    override fun replaceScreen(screenKey: String?) {
        super.replaceScreen(screenKey)
    }

    override fun replaceScreen(screenKey: String?, data: Any?) {
        super.replaceScreen(screenKey, data)
    }
}
