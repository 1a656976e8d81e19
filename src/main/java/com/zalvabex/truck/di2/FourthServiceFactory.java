package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.BrandRepository;

/**
 * Supplies BrandRepository from DataModule.provideBrandRepository. The module method, not this
 * class name, decides what is built.
 */
public final class FourthServiceFactory implements dagger.internal.Factory<BrandRepository> {
  private final DataModule dataModule;

  private final javax.inject.Provider<DriverApi2> provider;

  public FourthServiceFactory(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    this.dataModule = dataModule;
    this.provider = provider;
  }

  public static FourthServiceFactory create(DataModule dataModule, javax.inject.Provider<DriverApi2> provider) {
    return new FourthServiceFactory(dataModule, provider);
  }

  public static BrandRepository provideFourthService(DataModule dataModule, DriverApi2 apiService) {
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideBrandRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider for DriverApi2 and asks the module again. This class keeps no
   * instance.
   */
  @Override
  public BrandRepository get() {
    return provideFourthService(dataModule, provider.get());
  }
}
