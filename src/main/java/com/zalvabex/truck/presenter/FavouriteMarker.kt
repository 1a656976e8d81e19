/*
 * Receives the favourite station ids as an Rx consumer and sets favourite to true on each station
 * whose id appears among them. It then hands the same list to update. Stations already marked are
 * never cleared.
 */
package com.zalvabex.truck.presenter

import com.zalvabex.truck.model.Station
import io.reactivex.functions.Consumer

internal class FavouriteMarker(private val list: List<Station>, private val viewModel: MapViewModel, private val update: (List<Station>) -> Unit) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(o: Any) {
        markFavourites(o as List<Int>)
    }

    private fun markFavourites(favouriteIds: List<Int>?) {
        if (favouriteIds != null) {
            list.forEach { station ->
                val isFavourite = favouriteIds.contains(station.id)
                if (isFavourite) {
                    station.favourite = true
                }
            }
            update(list)
        }
    }
}
