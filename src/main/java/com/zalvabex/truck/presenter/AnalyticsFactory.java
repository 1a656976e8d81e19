package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.repository.api.TruckRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;
import com.google.firebase.analytics.FirebaseAnalytics;

import h.a.a.f_2;

/**
 * Builds a new SmsLoginViewModel on each get() and passes the FirebaseAnalytics provider's value
 * last.
 */
public final class AnalyticsFactory implements c.a.c_2<SmsLoginViewModel> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<f_2> client;

  private final e.a.a_2<RouteRepository> tripRepository;

  private final e.a.a_2<SettingsStore> sessionStore;

  private final e.a.a_2<UserRepository> locationRepository;

  private final e.a.a_2<UserRepository> statusRepository;

  private final e.a.a_2<TruckRepository> routeRepository;

  private final e.a.a_2<FirebaseAnalytics> analytics;

  public AnalyticsFactory(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<RouteRepository> tripRepository,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository,
      e.a.a_2<TruckRepository> routeRepository,
      e.a.a_2<FirebaseAnalytics> analytics) {
    // Providers are only stored and none is invoked until get(), so a null one fails there rather
    // than here.
    this.application = application;
    this.client = client;
    this.tripRepository = tripRepository;
    this.sessionStore = sessionStore;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
    this.routeRepository = routeRepository;
    this.analytics = analytics;
  }

  public static AnalyticsFactory create(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<RouteRepository> tripRepository,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository,
      e.a.a_2<TruckRepository> routeRepository,
      e.a.a_2<FirebaseAnalytics> analytics) {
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
    // tripRepository holds a RouteRepository and routeRepository a TruckRepository, so match
    // arguments by position, not by name. The two UserRepository values can be swapped without a
    // compile error.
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
