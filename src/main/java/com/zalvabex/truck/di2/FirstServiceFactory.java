package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.AcceptedCardRepository;

/**
 * Supplies AcceptedCardRepository from DataModule.provideAcceptedCardRepository. The module method, not
 * this class name, decides what is built.
 */
public final class FirstServiceFactory implements dagger.internal.Factory<AcceptedCardRepository> {
  private final DataModule dataModule;

  private final javax.inject.Provider<DriverApi2> provider;

  public FirstServiceFactory(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static FirstServiceFactory create(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    return new FirstServiceFactory(dataModule, provider);
  }

  public static AcceptedCardRepository provideFirstService(DataModule dataModule,
      DriverApi2 apiService) {
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideAcceptedCardRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider for DriverApi2 and asks the module again. This class keeps no
   * instance.
   */
  @Override
  public AcceptedCardRepository get() {
    return provideFirstService(dataModule, provider.get());
  }
}
