package com.zalvabex.truck.di2;

import com.zalvabex.truck.data.DriverApi;
import com.zalvabex.truck.repository.api.StationRepository;

/**
 * Supplies a StationRepository from DataModule.provideStationApiRepository, which takes only a
 * DriverApi.
 */
public final class FifthServiceFactory implements dagger.internal.Factory<StationRepository> {
  private final DataModule dataModule;

  private final javax.inject.Provider<DriverApi> provider;

  public FifthServiceFactory(DataModule dataModule, javax.inject.Provider<DriverApi> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static FifthServiceFactory create(DataModule dataModule, javax.inject.Provider<DriverApi> provider) {
    return new FifthServiceFactory(dataModule, provider);
  }

  public static StationRepository provideFifthService(DataModule dataModule, DriverApi apiService) {
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideStationApiRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider for DriverApi and asks the module again. This class keeps no
   * instance.
   */
  @Override
  public StationRepository get() {
    return provideFifthService(dataModule, provider.get());
  }
}
