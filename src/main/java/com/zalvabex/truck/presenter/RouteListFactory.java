package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.settings.SettingsStore;

import h.a.a.f_2;

/**
 * Builds a new RouteListPresenter on each get() from four providers, each read once per call.
 */
public final class RouteListFactory implements c.a.c_2<RouteListPresenter> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<f_2> client;

  private final e.a.a_2<RouteRepository> tripRepository;

  private final e.a.a_2<SettingsStore> sessionStore;

  public RouteListFactory(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<RouteRepository> tripRepository,
      e.a.a_2<SettingsStore> sessionStore) {
    this.application = application;
    this.client = client;
    this.tripRepository = tripRepository;
    this.sessionStore = sessionStore;
  }

  public static RouteListFactory create(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<RouteRepository> tripRepository,
      e.a.a_2<SettingsStore> sessionStore) {
    return new RouteListFactory(application, client, tripRepository, sessionStore);
  }

  @Override
  public RouteListPresenter get() {
    // Argument order mirrors the RouteListPresenter constructor. Each argument here has its own
    // type, unlike the factories that take two UserRepository providers.
    return new RouteListPresenter(
        application.get(), client.get(), tripRepository.get(), sessionStore.get());
  }
}
