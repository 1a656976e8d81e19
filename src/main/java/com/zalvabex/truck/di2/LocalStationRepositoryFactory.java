/*
 * Builds a StationRepository from the StationDao by way of
 * DataModule.provideLocalStationRepository. get() first resolves the DAO from its provider, then
 * passes it to the static helper, which makes the module call and does the null check. No instance
 * is kept between calls.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.data.room.dao.StationDao;
import com.zalvabex.truck.repository.api.StationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalStationRepositoryFactory implements Factory<StationRepository> {
    private final DataModule module;

    private final Provider<StationDao> dataProvider;

    public LocalStationRepositoryFactory(DataModule module,
                                         Provider<StationDao> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    public static LocalStationRepositoryFactory create(DataModule module,
                                                       Provider<StationDao> dataProvider) {
        return new LocalStationRepositoryFactory(module,
                dataProvider);
    }

    /**
     * The StationDao arrives as the parameter data. A null repository from the module throws
     * NullPointerException with the quoted message rather than reaching injected code.
     */
    public static StationRepository provideLocalStationRepository(DataModule instance,
                                                                  StationDao data) {
        return Preconditions.checkNotNull(instance.provideLocalStationRepository(data),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StationRepository get() {
        return provideLocalStationRepository(module, dataProvider.get());
    }
}
