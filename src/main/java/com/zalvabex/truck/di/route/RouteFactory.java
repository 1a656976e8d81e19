package com.zalvabex.truck.di.route;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.AppDataRepository;
import com.zalvabex.truck.repository.api.AppVersionRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import h.a.a.f_2;

/**
 * Builds a new SplashViewModel on every get(). The providers it holds are read only there, never
 * in the constructor.
 */
public final class RouteFactory implements c.a.c_2<SplashViewModel> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<f_2> client;

  private final e.a.a_2<AppDataRepository> routeRepository;

  private final e.a.a_2<AppDataRepository> cacheRepository;

  private final e.a.a_2<AppVersionRepository> tripRepository;

  private final e.a.a_2<SettingsStore> sessionStore;

  private final e.a.a_2<UserRepository> locationRepository;

  private final e.a.a_2<UserRepository> statusRepository;

  public RouteFactory(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<AppDataRepository> routeRepository,
      e.a.a_2<AppDataRepository> cacheRepository,
      e.a.a_2<AppVersionRepository> tripRepository,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
    // No null check is made here, so a null provider fails with a NullPointerException only when
    // get() runs.
    this.application = application;
    this.client = client;
    this.routeRepository = routeRepository;
    this.cacheRepository = cacheRepository;
    this.tripRepository = tripRepository;
    this.sessionStore = sessionStore;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
  }

  public static RouteFactory create(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<AppDataRepository> routeRepository,
      e.a.a_2<AppDataRepository> cacheRepository,
      e.a.a_2<AppVersionRepository> tripRepository,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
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
    // Argument order must match the SplashViewModel constructor. The two AppDataRepository
    // providers share a type, as do the two UserRepository providers, so swapping either pair
    // still compiles.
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
