package com.zalvabex.truck.di2;

import com.zalvabex.truck.data.DriverApi;
import com.zalvabex.truck.repository.api.AcceptedCardRepository;

/**
 * Supplies AcceptedCardRepository from DataModule.provideTripRepository. The module method, not
 * this class name, decides what is built.
 */
public final class FirstServiceFactory implements c.a.c_2<AcceptedCardRepository> {
  private final DataModule dataModule;

  private final e.a.a_2<DriverApi> provider;

  public FirstServiceFactory(DataModule dataModule, e.a.a_2<DriverApi> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static FirstServiceFactory create(DataModule dataModule, e.a.a_2<DriverApi> provider) {
    return new FirstServiceFactory(dataModule, provider);
  }

  public static AcceptedCardRepository provideFirstService(DataModule dataModule,
      DriverApi apiService) {
    return c.a.f_2.c(dataModule.provideTripRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider for DriverApi and asks the module again. This class keeps no
   * instance.
   */
  @Override
  public AcceptedCardRepository get() {
    return provideFirstService(dataModule, provider.get());
  }
}
