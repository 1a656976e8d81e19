package com.zalvabex.truck.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalvabex.truck.data.room.entity.DbStation
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface StationDao {
    /**
     * Same query as getStationSnapshot. Both Flowables re-emit the whole table whenever Stations
     * changes.
     */
    @Query("SELECT * FROM Stations")
    fun getAllStations(): Flowable<MutableList<DbStation>>

    @Query("SELECT * FROM Stations")
    fun getStationSnapshot(): Flowable<MutableList<DbStation>>

    /**
     * On a primary key clash the old row is replaced instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStation(station: DbStation)

    @Delete
    fun deleteStation(station: DbStation)

    /**
     * allBrands true keeps stations of every network (groupId); false keeps only those in brands.
     * allCountries does the same for countryId and countries.
     */
    @Query("""
        SELECT * FROM Stations
        WHERE 
        (:allBrands OR groupId IN (:brands))
        AND (:allCountries OR countryId IN (:countries))
        """
    )
    fun getFilteredStations(
        allBrands: Boolean, allCountries: Boolean, brands: IntArray?,
        countries: IntArray?
    ): Flowable<MutableList<DbStation>>

    /**
     * When no row matches, the Single fails instead of emitting null.
     */
    @Query("SELECT * FROM Stations WHERE id = :id")
    fun getStationById(id: String): Single<DbStation>
}
