/*
 * Supplies a new StationListViewModel on every get() call, taking its seven dependencies from
 * providers stored at construction. The SettingsStore provider comes before the Router. That order
 * is kept the same in the constructor, create and get(), since arguments reach the view model by
 * position.
 */
package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.model.MapOptions;
import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import ru.terrakok.cicerone.Router;

public final class RouteDetailsFactory implements dagger.internal.Factory<StationListViewModel> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<SettingsStore> sessionStore;

  private final javax.inject.Provider<Router> client;

  private final javax.inject.Provider<StationRepository> mapRepository;

  private final javax.inject.Provider<MapOptions> mapOptions;

  /**
   * Forms a same-typed pair with statusRepository, so order alone decides which UserRepository
   * goes to which view-model parameter.
   */
  private final javax.inject.Provider<UserRepository> locationRepository;

  private final javax.inject.Provider<UserRepository> statusRepository;

  public RouteDetailsFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<StationRepository> mapRepository,
      javax.inject.Provider<MapOptions> mapOptions,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository) {
    this.application = application;
    this.sessionStore = sessionStore;
    this.client = client;
    this.mapRepository = mapRepository;
    this.mapOptions = mapOptions;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
  }

  public static RouteDetailsFactory create(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<StationRepository> mapRepository,
      javax.inject.Provider<MapOptions> mapOptions,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository) {
    return new RouteDetailsFactory(
        application,
        sessionStore,
        client,
        mapRepository,
        mapOptions,
        locationRepository,
        statusRepository);
  }

  @Override
  public StationListViewModel get() {
    // The providers are asked in argument order on each call. If one fails, the rest are skipped
    // and no view model is returned.
    return new StationListViewModel(
        application.get(),
        sessionStore.get(),
        client.get(),
        mapRepository.get(),
        mapOptions.get(),
        locationRepository.get(),
        statusRepository.get());
  }
}
