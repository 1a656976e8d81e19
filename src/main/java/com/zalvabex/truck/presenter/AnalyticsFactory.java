/*
 * Builds a SmsLoginViewModel from eight providers, one of them for FirebaseAnalytics. The
 * constructor and create only hold the providers. get() resolves each of them on every call and
 * hands the results, in field-declaration order, to a new view model. Nothing is cached, so
 * repeated calls give distinct view models.
 */
package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.repository.api.TruckRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;
import com.google.firebase.analytics.FirebaseAnalytics;

import ru.terrakok.cicerone.Router;

public final class AnalyticsFactory implements dagger.internal.Factory<SmsLoginViewModel> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<Router> client;

  private final javax.inject.Provider<RouteRepository> tripRepository;

  private final javax.inject.Provider<SettingsStore> sessionStore;

  /**
   * locationRepository and statusRepository are both UserRepository providers, so only their
   * position tells them apart. Swapping them in create, in the constructor or in get() would still
   * compile but would give the view model the wrong repository in each slot.
   */
  private final javax.inject.Provider<UserRepository> locationRepository;

  private final javax.inject.Provider<UserRepository> statusRepository;

  private final javax.inject.Provider<TruckRepository> routeRepository;

  private final javax.inject.Provider<FirebaseAnalytics> analytics;

  public AnalyticsFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<RouteRepository> tripRepository,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository,
      javax.inject.Provider<TruckRepository> routeRepository,
      javax.inject.Provider<FirebaseAnalytics> analytics) {
    this.application = application;
    this.client = client;
    this.tripRepository = tripRepository;
    this.sessionStore = sessionStore;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
    this.routeRepository = routeRepository;
    this.analytics = analytics;
  }

  /**
   * Takes the same parameter order as the constructor, which callers must follow when passing the
   * two UserRepository providers.
   */
  public static AnalyticsFactory create(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<RouteRepository> tripRepository,
      javax.inject.Provider<SettingsStore> sessionStore,
      javax.inject.Provider<UserRepository> locationRepository,
      javax.inject.Provider<UserRepository> statusRepository,
      javax.inject.Provider<TruckRepository> routeRepository,
      javax.inject.Provider<FirebaseAnalytics> analytics) {
    return new AnalyticsFactory(
        application,
        client,
        tripRepository,
        sessionStore,
        locationRepository,
        statusRepository,
        routeRepository,
        analytics);
  }

  @Override
  public SmsLoginViewModel get() {
    // Arguments resolve left to right, so analytics.get() runs last. If an earlier provider
    // throws, the later ones are never asked.
    return new SmsLoginViewModel(
        application.get(),
        client.get(),
        tripRepository.get(),
        sessionStore.get(),
        locationRepository.get(),
        statusRepository.get(),
        routeRepository.get(),
        analytics.get());
  }
}
