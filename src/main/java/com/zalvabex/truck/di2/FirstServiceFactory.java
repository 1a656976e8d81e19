package com.zalvabex.truck.di2;

import com.zalvabex.truck.data.DriverApi;
import com.zalvabex.truck.repository.api.AcceptedCardRepository;

/**
 * Supplies AcceptedCardRepository from DataModule.provideTripRepository. The module method, not
 * this class name, decides what is built.
 */
public final class FirstServiceFactory implements dagger.internal.Factory<AcceptedCardRepository> {
  private final DataModule dataModule;

  private final javax.inject.Provider<DriverApi> provider;

  public FirstServiceFactory(DataModule dataModule, javax.inject.Provider<DriverApi> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static FirstServiceFactory create(DataModule dataModule, javax.inject.Provider<DriverApi> provider) {
    return new FirstServiceFactory(dataModule, provider);
  }

  public static AcceptedCardRepository provideFirstService(DataModule dataModule,
      DriverApi apiService) {
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideTripRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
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
