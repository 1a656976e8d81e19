/*
 * Builds a RouteListPresenter whenever get() is called, resolving four providers (Application,
 * Router, RouteRepository and SettingsStore) at that moment and passing their values by position.
 * The constructor and create only store the providers, so creating the factory triggers no
 * lookups.
 */
package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.settings.SettingsStore;

import ru.terrakok.cicerone.Router;

public final class RouteListFactory implements dagger.internal.Factory<RouteListPresenter> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<Router> client;

  private final javax.inject.Provider<RouteRepository> tripRepository;

  private final javax.inject.Provider<SettingsStore> sessionStore;

  public RouteListFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<RouteRepository> tripRepository,
      javax.inject.Provider<SettingsStore> sessionStore) {
    this.application = application;
    this.client = client;
    this.tripRepository = tripRepository;
    this.sessionStore = sessionStore;
  }

  public static RouteListFactory create(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<RouteRepository> tripRepository,
      javax.inject.Provider<SettingsStore> sessionStore) {
    return new RouteListFactory(application, client, tripRepository, sessionStore);
  }

  @Override
  public RouteListPresenter get() {
    // Creates a new presenter on every call; this class keeps no instance between calls.
    return new RouteListPresenter(
        application.get(), client.get(), tripRepository.get(), sessionStore.get());
  }
}
