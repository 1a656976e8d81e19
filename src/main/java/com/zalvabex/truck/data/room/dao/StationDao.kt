package com.zalvabex.truck.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalvabex.truck.data.room.entity.DbStation
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface StationDao {
    /**
     * Same query as getStationSnapshot. Both Flowables re-emit the whole table whenever Station
     * changes.
     */
    @Query("SELECT * FROM Station")
    fun getAllStations(): Flowable<MutableList<DbStation>>

    @Query("SELECT * FROM Station")
    fun getStationSnapshot(): Flowable<MutableList<DbStation>>

    /**
     * On a primary key clash the old row is replaced instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStation(station: DbStation)

    @Update
    fun updateStation(station: DbStation)

    /**
     * truckAble true keeps only stations with parking; homeStops true drops homebase stations.
     * Passing false switches off that condition.
     */
    @Query("""
        SELECT * FROM Station
        WHERE 
        (:truckAble = 0 OR truckParkingCount != 0)
        AND (:homeStops = 0 OR homebase = 0)
        AND (:brands = "null" OR brandId IN (:brands))
        AND (:countries = "null" OR countryId IN (:countries))
        """
    )
    fun getFilteredStations(
        truckAble: Boolean, homeStops: Boolean, brands: IntArray?,
        countries: IntArray?
    ): Flowable<MutableList<DbStation>>

    /**
     * When no row matches, the Single fails instead of emitting null.
     */
    @Query("SELECT * FROM Station WHERE uid = :id")
    fun getStationById(id: String): Single<DbStation?>
}
