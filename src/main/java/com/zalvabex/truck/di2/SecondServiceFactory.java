package com.zalvabex.truck.di2;

import com.zalvabex.truck.data.DriverApi;
import com.zalvabex.truck.repository.api.AddressRepository;

/**
 * Supplies AddressRepository from DataModule.provideOrderRepository. The module method, not this
 * class name, decides what is built.
 */
public final class SecondServiceFactory implements c.a.c_2<AddressRepository> {
  private final DataModule dataModule;

  private final e.a.a_2<DriverApi> provider;

  public SecondServiceFactory(DataModule dataModule, e.a.a_2<DriverApi> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static SecondServiceFactory create(DataModule dataModule, e.a.a_2<DriverApi> provider) {
    return new SecondServiceFactory(dataModule, provider);
  }

  public static AddressRepository provideSecondService(DataModule dataModule, DriverApi apiService) {
    return c.a.f_2.c(dataModule.provideOrderRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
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
