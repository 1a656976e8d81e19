/*
 * Builds a new SplashViewModel from eight injected providers each time get() is called, acting as
 * a Dagger Factory. The constructor and the static create method only store the providers and
 * resolve nothing. Each get() call then asks every provider for its current value and passes the
 * results by position to a new view model. Whether a dependency is shared or fresh therefore
 * depends on that provider's own binding, not on this class.
 */
package com.zalvabex.truck.di.route;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.AppDataRepository;
import com.zalvabex.truck.repository.api.AppVersionRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import ru.terrakok.cicerone.Router;

public final class RouteFactory implements dagger.internal.Factory<SplashViewModel> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<Router> client;

  /**
   * routeRepository and cacheRepository share the type AppDataRepository, as do locationRepository
   * and statusRepository below. The compiler cannot tell either pair apart, so their order at
   * construction and in get() must match the view model's parameter order exactly.
   */
  private final javax.inject.Provider<AppDataRepository> routeRepository;

  private final javax.inject.Provider<AppDataRepository> cacheRepository;

  private final javax.inject.Provider<AppVersionRepository> tripRepository;

  private final javax.inject.Provider<SettingsStore> sessionStore;

  private final javax.inject.Provider<UserRepository> locationRepository;

  private final javax.inject.Provider<UserRepository> statusRepository;

  public RouteFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<AppDataRepository> routeRepository,
      javax.inject.Provider<AppDataRepository> cacheRepository,
      javax.inject.Provider<AppVersionRepository> tripRepository,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository) {
    this.application = application;
    this.client = client;
    this.routeRepository = routeRepository;
    this.cacheRepository = cacheRepository;
    this.tripRepository = tripRepository;
    this.sessionStore = sessionStore;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
  }

  /**
   * Static entry point that passes the same arguments, in the same order, straight to the
   * constructor; it adds no checks or caching.
   */
  public static RouteFactory create(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<AppDataRepository> routeRepository,
      javax.inject.Provider<AppDataRepository> cacheRepository,
      javax.inject.Provider<AppVersionRepository> tripRepository,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository) {
    return new RouteFactory(
        application,
        client,
        routeRepository,
        cacheRepository,
        tripRepository,
        sessionStore,
        locationRepository,
        statusRepository);
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. If one
    // throws, the later providers are never asked and no view model is returned.
    return new SplashViewModel(
        application.get(),
        client.get(),
        routeRepository.get(),
        cacheRepository.get(),
        tripRepository.get(),
        sessionStore.get(),
        locationRepository.get(),
        statusRepository.get());
  }
}
