/*
 * Exposes a Cicerone Router to callers; the result may be null.
 */
package com.zalvabex.truck.router

import ru.terrakok.cicerone.Router

interface RouterProvider {
    fun getRouter(): Router?
}
