package com.zalvabex.truck

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalvabex.truck.data.room.dao.StationDao
import com.zalvabex.truck.data.room.entity.DbStation

/**
 * The app's Room database. It holds one table, Stations (DbStation), where the favourite
 * stations are kept, and hands out its StationDao. DataModule builds it on the file
 * "ZalvabexTruck.db".
 */
@Database(entities = [DbStation::class], version = 1, exportSchema = false)
abstract class ZalvabexTruckDatabase : RoomDatabase() {

    abstract fun stationDao(): StationDao
}
