/*
 * Keeps one Cicerone per container tag; each is created with a fresh CustomRouter on first request
 * and reused for that tag afterwards.
 */
package com.zalvabex.truck.router

import ru.terrakok.cicerone.Cicerone

class CiceroneRegistry {

    private val ciceroneMap: HashMap<String, Cicerone<CustomRouter>> = HashMap()

    fun getCicerone(containerTag: String): Cicerone<CustomRouter>? {
        if (!ciceroneMap.containsKey(containerTag)) {
            ciceroneMap[containerTag] = Cicerone.create(CustomRouter())
        }
        return ciceroneMap[containerTag]
    }
}
