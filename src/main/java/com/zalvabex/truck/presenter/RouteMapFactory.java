/*
 * Produces a NearestStationViewModel from eight providers: station and route repositories,
 * MapOptions, settings and two UserRepository providers. Construction, directly or through create,
 * stores the providers without calling them. get() resolves all eight in declaration order on each
 * call and returns a fresh view model built from them by position.
 */
package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.model.MapOptions;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import ru.terrakok.cicerone.Router;

public final class RouteMapFactory implements dagger.internal.Factory<NearestStationViewModel> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<Router> client;

  private final javax.inject.Provider<StationRepository> mapRepository;

  private final javax.inject.Provider<RouteRepository> tripRepository;

  private final javax.inject.Provider<MapOptions> mapOptions;

  private final javax.inject.Provider<SettingsStore> sessionStore;

  /**
   * locationRepository and statusRepository share one type, so the compiler cannot catch them
   * being swapped. Their order must stay the same across the constructor, create and get().
   */
  private final javax.inject.Provider<UserRepository> locationRepository;

  private final javax.inject.Provider<UserRepository> statusRepository;

  public RouteMapFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<StationRepository> mapRepository,
      javax.inject.Provider<RouteRepository> tripRepository,
      javax.inject.Provider<MapOptions> mapOptions,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository) {
    this.application = application;
    this.client = client;
    this.mapRepository = mapRepository;
    this.tripRepository = tripRepository;
    this.mapOptions = mapOptions;
    this.sessionStore = sessionStore;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
  }

  public static RouteMapFactory create(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<StationRepository> mapRepository,
      javax.inject.Provider<RouteRepository> tripRepository,
      javax.inject.Provider<MapOptions> mapOptions,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository) {
    return new RouteMapFactory(
        application,
        client,
        mapRepository,
        tripRepository,
        mapOptions,
        sessionStore,
        locationRepository,
        statusRepository);
  }

  @Override
  public NearestStationViewModel get() {
    // Arguments are evaluated left to right, so mapRepository is fetched before tripRepository. An
    // exception from any provider ends the call without a view model.
    return new NearestStationViewModel(
        application.get(),
        client.get(),
        mapRepository.get(),
        tripRepository.get(),
        mapOptions.get(),
        sessionStore.get(),
        locationRepository.get(),
        statusRepository.get());
  }
}
