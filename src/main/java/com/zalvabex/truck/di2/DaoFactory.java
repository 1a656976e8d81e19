/*
 * Provides the StationDao by passing the database from its provider into
 * DataModule.provideStationDao. get() resolves the database on every call and keeps no copy, so
 * repeated calls repeat the module call.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.ZalvabexTruckDatabase;
import com.zalvabex.truck.data.room.dao.StationDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoFactory implements Factory<StationDao> {
    private final DataModule module;

    private final Provider<ZalvabexTruckDatabase> databaseProvider;

    public DaoFactory(DataModule module,
                      Provider<ZalvabexTruckDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DaoFactory create(DataModule module,
                                    Provider<ZalvabexTruckDatabase> databaseProvider) {
        return new DaoFactory(module,
                databaseProvider);
    }

    /**
     * Calls provideStationDao on the module. A null result becomes a NullPointerException carrying
     * the quoted message, so it never reaches injected code.
     */
    public static StationDao provideDao(DataModule instance,
                                        ZalvabexTruckDatabase database) {
        return Preconditions.checkNotNull(instance.provideStationDao(database),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StationDao get() {
        return provideDao(module, databaseProvider.get());
    }
}
