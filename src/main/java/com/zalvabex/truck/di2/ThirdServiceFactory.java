package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.CountryRepository;

/**
 * Supplies CountryRepository from DataModule.provideCountryRepository. The module method, not this
 * class name, decides what is built.
 */
public final class ThirdServiceFactory implements dagger.internal.Factory<CountryRepository> {
  private final DataModule dataModule;

  private final javax.inject.Provider<DriverApi2> provider;

  public ThirdServiceFactory(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static ThirdServiceFactory create(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    return new ThirdServiceFactory(dataModule, provider);
  }

  public static CountryRepository provideThirdService(DataModule dataModule, DriverApi2 apiService) {
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideCountryRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider for DriverApi2 and asks the module again. This class keeps no
   * instance.
   */
  @Override
  public CountryRepository get() {
    return provideThirdService(dataModule, provider.get());
  }
}
