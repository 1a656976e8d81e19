/*
 * Creates a RoutePlanningViewModel on each get() call from seven stored providers, including ones
 * for StationRepository and MapOptions. Construction, directly or through create, only keeps the
 * providers. Their values are fetched when get() runs, in parameter order, and passed to the view
 * model by position.
 */
package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.model.MapOptions;
import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import ru.terrakok.cicerone.Router;

public final class MapOptionsFactory implements dagger.internal.Factory<RoutePlanningViewModel> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<Router> client;

  private final javax.inject.Provider<StationRepository> mapRepository;

  private final javax.inject.Provider<MapOptions> mapOptions;

  private final javax.inject.Provider<SettingsStore> sessionStore;

  /**
   * Paired with statusRepository; both are typed UserRepository, so only their position tells the
   * view model which is which.
   */
  private final javax.inject.Provider<UserRepository> locationRepository;

  private final javax.inject.Provider<UserRepository> statusRepository;

  public MapOptionsFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<StationRepository> mapRepository,
      javax.inject.Provider<MapOptions> mapOptions,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository) {
    this.application = application;
    this.client = client;
    this.mapRepository = mapRepository;
    this.mapOptions = mapOptions;
    this.sessionStore = sessionStore;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
  }

  public static MapOptionsFactory create(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<StationRepository> mapRepository,
      javax.inject.Provider<MapOptions> mapOptions,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository) {
    return new MapOptionsFactory(
        application,
        client,
        mapRepository,
        mapOptions,
        sessionStore,
        locationRepository,
        statusRepository);
  }

  @Override
  public RoutePlanningViewModel get() {
    // Every provider is queried again on each call. Whether mapOptions.get() returns a shared or a
    // fresh MapOptions depends on that provider's binding, not on this factory.
    return new RoutePlanningViewModel(
        application.get(),
        client.get(),
        mapRepository.get(),
        mapOptions.get(),
        sessionStore.get(),
        locationRepository.get(),
        statusRepository.get());
  }
}
