/*
 * Wires every repository binding as a singleton. Most remote repositories wrap DriverApi2,
 * imported here as ApiServices and supplied by NetworkModule. Where one interface has several
 * sources, the @Named qualifiers "local" and "remote" keep the bindings apart. For stations, an
 * unqualified StationRepository combines the local and remote sources. The local station source
 * reads through a StationDao taken from the single Room database. The local user and app-data
 * sources read from SettingsStore.
 */
package com.zalvabex.truck.di2

import android.content.pm.PackageManager
import androidx.room.Room
import com.zalvabex.truck.Application
import com.zalvabex.truck.ZalvabexTruckDatabase
import com.zalvabex.truck.api.DriverApi2 as ApiServices
import com.zalvabex.truck.repository.impl.CombinedStationRepository
import com.zalvabex.truck.repository.PreferencesUserRepository
import com.zalvabex.truck.repository.SupportRepositoryImpl
import com.zalvabex.truck.data.remote.AcceptedCardsRepository
import com.zalvabex.truck.data.remote.AddressesRepository
import com.zalvabex.truck.data.remote.AppVersionRepository as RemoteAppVersionRepository
import com.zalvabex.truck.data.remote.CountryRepository as RemoteCountryRepository
import com.zalvabex.truck.data.remote.RouteRepository as RemoteRouteRepository
import com.zalvabex.truck.data.remote.StationRepositoryImpl as RemoteStationRepository
import com.zalvabex.truck.data.remote.StationBrandRepository
import com.zalvabex.truck.data.remote.SupportRepository
import com.zalvabex.truck.data.remote.TransactionRepositoryImpl
import com.zalvabex.truck.data.remote.TruckRepositoryImpl
import com.zalvabex.truck.data.remote.UserRepositoryImpl
import com.zalvabex.truck.repository.api.AcceptedCardRepository
import com.zalvabex.truck.repository.api.AddressRepository
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.AppVersionRepository
import com.zalvabex.truck.repository.api.BrandRepository
import com.zalvabex.truck.repository.api.CountryRepository
import com.zalvabex.truck.repository.api.RouteRepository
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.repository.api.TransactionRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.data.room.dao.StationDao
import com.zalvabex.truck.station.repository.StationRepositoryImpl
import com.zalvabex.truck.settings.SettingsStore
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class DataModule {

    /**
     * This station source is built on the Room DAO. The "local" qualifier keeps it apart from the
     * remote binding and from the unqualified combined binding.
     */
    @Provides
    @Singleton
    @Named("local")
    fun provideLocalStationRepository(dao: StationDao): StationRepository {
        return StationRepositoryImpl(dao)
    }

    /**
     * This is the StationRepository that injection sites without a qualifier receive. It wraps the
     * local source, passed first, and the remote source, passed second, in one
     * CombinedStationRepository.
     */
    @Provides
    @Singleton
    fun provideStationRepository(
        @Named("local") localStationRepository: StationRepository,
        @Named("remote") remoteStationRepository: StationRepository,
        stationDao: StationDao,
        preferenceManager: SettingsStore,
    ): StationRepository {
        return CombinedStationRepository(
            localStationRepository,
            remoteStationRepository,
        )
    }

    /**
     * Each remote repository below wraps the same singleton DriverApi2. They therefore share its
     * OkHttp client, header interceptor, timeouts and base URL.
     */
    @Provides
    @Singleton
    fun provideAcceptedCardRepository(apiServices: ApiServices): AcceptedCardRepository {
        return AcceptedCardsRepository(apiServices)
    }

    @Provides
    @Singleton
    fun provideAddressRepository(apiServices: ApiServices): AddressRepository {
        return AddressesRepository(apiServices)
    }

    @Provides
    @Singleton
    fun provideCountryRepository(apiServices: ApiServices): CountryRepository {
        return RemoteCountryRepository(apiServices)
    }

    @Provides
    @Singleton
    fun provideBrandRepository(apiServices: ApiServices): BrandRepository {
        return StationBrandRepository(apiServices)
    }

    /**
     * This is the remote counterpart used by the combined station repository. Without the "remote"
     * qualifier it would clash with the unqualified StationRepository binding.
     */
    @Provides
    @Singleton
    @Named("remote")
    fun provideStationApiRepository(apiServices: ApiServices): StationRepository {
        return RemoteStationRepository(apiServices)
    }

    @Provides
    @Singleton
    fun provideTransactionRepository(apiServices: ApiServices): TransactionRepository {
        return TransactionRepositoryImpl(apiServices)
    }

    @Provides
    @Singleton
    fun provideRouteRepository(apiServices: ApiServices): RouteRepository {
        return RemoteRouteRepository(apiServices)
    }

    /**
     * Singleton scope keeps one Room instance for the process, so every DAO works on the same
     * "ZalvabexTruck.db" file and connection pool.
     */
    @Provides
    @Singleton
    fun provideDatabase(application: Application): ZalvabexTruckDatabase = Room.databaseBuilder(
        application,
        ZalvabexTruckDatabase::class.java, "ZalvabexTruck.db"
    ).build()

    /**
     * This app-data source reads from the settings store and PackageManager, while the "remote"
     * binding further down reads from the API. Both implement AppDataRepository, so each injection
     * site picks one by qualifier.
     */
    @Provides
    @Singleton
    @Named("local")
    fun provideLocalAppDataRepository(
        preferenceManager: SettingsStore, packageManager: PackageManager
    ): AppDataRepository {
        return SupportRepositoryImpl(preferenceManager, packageManager)
    }

    /**
     * This user data is kept in the settings store. It pairs with the "remote" UserRepository
     * built from UserRepositoryImpl, and the two are told apart by qualifier.
     */
    @Provides
    @Singleton
    @Named("local")
    fun provideLocalUserRepository(preferenceManager: SettingsStore): UserRepository {
        return PreferencesUserRepository(preferenceManager)
    }

    @Provides
    @Singleton
    fun provideAppVersionRepository(apiServices: ApiServices): AppVersionRepository {
        return RemoteAppVersionRepository(apiServices)
    }

    @Provides
    @Singleton
    @Named("remote")
    fun provideRemoteAppDataRepository(apiServices: ApiServices): AppDataRepository {
        return SupportRepository(apiServices)
    }

    @Provides
    @Singleton
    fun provideTruckRepository(apiServices: ApiServices): TruckRepository {
        return TruckRepositoryImpl(apiServices)
    }

    /**
     * This remote user source goes over the API and is the counterpart of the settings-backed
     * "local" binding above.
     */
    @Provides
    @Singleton
    @Named("remote")
    fun provideUserRepository(apiServices: ApiServices): UserRepository {
        return UserRepositoryImpl(apiServices)
    }

    /**
     * The DAO comes from the singleton database, so every station read and write goes through that
     * one Room instance. It is also the DAO that the local station repository receives.
     */
    @Provides
    @Singleton
    fun provideStationDao(database: ZalvabexTruckDatabase): StationDao {
        return database.stationDao()
    }
}
