package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.StationRepository;

/**
 * Supplies a StationRepository from DataModule.provideStationApiRepository, which takes only a
 * DriverApi2.
 */
public final class FifthServiceFactory implements dagger.internal.Factory<StationRepository> {
  private final DataModule dataModule;

  private final javax.inject.Provider<DriverApi2> provider;

  public FifthServiceFactory(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static FifthServiceFactory create(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    return new FifthServiceFactory(dataModule, provider);
  }

  public static StationRepository provideFifthService(DataModule dataModule, DriverApi2 apiService) {
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideStationApiRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider for DriverApi2 and asks the module again. This class keeps no
   * instance.
   */
  @Override
  public StationRepository get() {
    return provideFifthService(dataModule, provider.get());
  }
}
