/*
 * Builds a StationRepository that DataModule.provideStationRepository assembles from two other
 * StationRepository instances, a StationDao and a SettingsStore. The constructor only stores the
 * four providers. get reads each one in declaration order every time a repository is requested,
 * then calls the module method on the stored module instance.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.data.room.dao.StationDao;
import com.zalvabex.truck.settings.SettingsStore;

public final class CompositeServiceFactory implements dagger.internal.Factory<StationRepository> {
  /**
   * The module is used as an instance, so provideStationRepository is called on this object and it
   * must be non-null when get runs.
   */
  private final DataModule dataModule;

  /**
   * Both StationRepository providers have the same type, so only position tells them apart. This
   * one feeds the first argument of the module method and secondProvider feeds the second, so
   * swapping them at construction silently swaps their roles.
   */
  private final javax.inject.Provider<StationRepository> firstProvider;

  private final javax.inject.Provider<StationRepository> secondProvider;

  private final javax.inject.Provider<StationDao> thirdProvider;

  private final javax.inject.Provider<SettingsStore> fourthProvider;

  public CompositeServiceFactory(DataModule dataModule,
      javax.inject.Provider<StationRepository> firstProvider,
      javax.inject.Provider<StationRepository> secondProvider,
      javax.inject.Provider<StationDao> thirdProvider, javax.inject.Provider<SettingsStore> fourthProvider) {
    this.dataModule = dataModule;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static CompositeServiceFactory create(DataModule dataModule,
      javax.inject.Provider<StationRepository> firstProvider,
      javax.inject.Provider<StationRepository> secondProvider,
      javax.inject.Provider<StationDao> thirdProvider, javax.inject.Provider<SettingsStore> fourthProvider) {
    return new CompositeServiceFactory(dataModule, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static StationRepository provideCompositeService(DataModule dataModule,
      StationRepository firstService, StationRepository secondService, StationDao third,
      SettingsStore settingsStore) {
    // NullPointerException with this message if the module builds nothing.
    return dagger.internal.Preconditions.checkNotNull(dataModule.provideStationRepository(firstService, secondService, third, settingsStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StationRepository get() {
    return provideCompositeService(dataModule, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
