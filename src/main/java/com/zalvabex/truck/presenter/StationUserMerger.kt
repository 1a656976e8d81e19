/*
 * Used by Single.zip: stores the fetched station on the user and returns that same user object.
 */
package com.zalvabex.truck.presenter

import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.User
import io.reactivex.functions.BiFunction

internal class StationUserMerger : BiFunction<Station, User, User> {
    override fun apply(station: Station, user: User): User {
        user.station = station
        return user
    }
}
