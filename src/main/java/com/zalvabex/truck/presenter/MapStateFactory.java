/*
 * Builds a StationsPresenter on each get() call from seven providers held since construction. Here
 * the SettingsStore provider comes second, ahead of the Router. The constructor, create and get()
 * all keep that order, and it must match the presenter's constructor because arguments are matched
 * by position.
 */
package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.model.MapOptions;
import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import ru.terrakok.cicerone.Router;

public final class MapStateFactory implements dagger.internal.Factory<StationsPresenter> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<SettingsStore> sessionStore;

  private final javax.inject.Provider<Router> client;

  private final javax.inject.Provider<StationRepository> mapRepository;

  private final javax.inject.Provider<MapOptions> mapOptions;

  /**
   * locationRepository and statusRepository have the same type, so swapping them in any of the
   * three places would compile without error.
   */
  private final javax.inject.Provider<UserRepository> locationRepository;

  private final javax.inject.Provider<UserRepository> statusRepository;

  public MapStateFactory(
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

  public static MapStateFactory create(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<StationRepository> mapRepository,
      javax.inject.Provider<MapOptions> mapOptions,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository) {
    return new MapStateFactory(
        application,
        sessionStore,
        client,
        mapRepository,
        mapOptions,
        locationRepository,
        statusRepository);
  }

  @Override
  public StationsPresenter get() {
    // Each call resolves all seven providers left to right and returns a new presenter; nothing is
    // kept between calls.
    return new StationsPresenter(
        application.get(),
        sessionStore.get(),
        client.get(),
        mapRepository.get(),
        mapOptions.get(),
        locationRepository.get(),
        statusRepository.get());
  }
}
