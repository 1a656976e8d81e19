package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.AddressRepository;

/**
 * Supplies AddressRepository from DataModule.provideAddressRepository. The module method, not this
 * class name, decides what is built.
 */
public final class SecondServiceFactory implements dagger.internal.Factory<AddressRepository> {
  private final DataModule dataModule;

  private final javax.inject.Provider<DriverApi2> provider;

  public SecondServiceFactory(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static SecondServiceFactory create(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    return new SecondServiceFactory(dataModule, provider);
  }

  public static AddressRepository provideSecondService(DataModule dataModule, DriverApi2 apiService) {
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideAddressRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider for DriverApi2 and asks the module again. This class keeps no
   * instance.
   */
  @Override
  public AddressRepository get() {
    return provideSecondService(dataModule, provider.get());
  }
}
