package com.zalvabex.truck.di2;

import com.zalvabex.truck.data.DriverApi;
import com.zalvabex.truck.repository.api.BrandRepository;

/**
 * Supplies BrandRepository from DataModule.provideProfileRepository. The module method, not this
 * class name, decides what is built.
 */
public final class FourthServiceFactory implements dagger.internal.Factory<BrandRepository> {
  private final DataModule dataModule;

  private final javax.inject.Provider<DriverApi> provider;

  public FourthServiceFactory(DataModule dataModule, javax.inject.Provider<DriverApi> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static FourthServiceFactory create(DataModule dataModule, javax.inject.Provider<DriverApi> provider) {
    return new FourthServiceFactory(dataModule, provider);
  }

  public static BrandRepository provideFourthService(DataModule dataModule, DriverApi apiService) {
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideProfileRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider for DriverApi and asks the module again. This class keeps no
   * instance.
   */
  @Override
  public BrandRepository get() {
    return provideFourthService(dataModule, provider.get());
  }
}
