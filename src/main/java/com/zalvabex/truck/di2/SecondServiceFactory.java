package com.zalvabex.truck.di2;

import com.zalvabex.truck.data.DriverApi;
import com.zalvabex.truck.repository.api.AddressRepository;

/**
 * Supplies AddressRepository from DataModule.provideOrderRepository. The module method, not this
 * class name, decides what is built.
 */
public final class SecondServiceFactory implements dagger.internal.Factory<AddressRepository> {
  private final DataModule dataModule;

  private final javax.inject.Provider<DriverApi> provider;

  public SecondServiceFactory(DataModule dataModule, javax.inject.Provider<DriverApi> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static SecondServiceFactory create(DataModule dataModule, javax.inject.Provider<DriverApi> provider) {
    return new SecondServiceFactory(dataModule, provider);
  }

  public static AddressRepository provideSecondService(DataModule dataModule, DriverApi apiService) {
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideOrderRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider for DriverApi and asks the module again. This class keeps no
   * instance.
   */
  @Override
  public AddressRepository get() {
    return provideSecondService(dataModule, provider.get());
  }
}
