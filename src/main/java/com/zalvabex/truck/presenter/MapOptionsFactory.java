package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.model.MapOptions;
import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import h.a.a.f_2;

/**
 * Builds a new RoutePlanningViewModel on each get(). Every provider, MapOptions included, is read
 * again on each call.
 */
public final class MapOptionsFactory implements c.a.c_2<RoutePlanningViewModel> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<f_2> client;

  private final e.a.a_2<StationRepository> mapRepository;

  private final e.a.a_2<MapOptions> mapOptions;

  private final e.a.a_2<SettingsStore> sessionStore;

  private final e.a.a_2<UserRepository> locationRepository;

  private final e.a.a_2<UserRepository> statusRepository;

  public MapOptionsFactory(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<StationRepository> mapRepository,
      e.a.a_2<MapOptions> mapOptions,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
    // No provider is called here, so a null argument fails only at get().
    this.application = application;
    this.client = client;
    this.mapRepository = mapRepository;
    this.mapOptions = mapOptions;
    this.sessionStore = sessionStore;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
  }

  public static MapOptionsFactory create(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<StationRepository> mapRepository,
      e.a.a_2<MapOptions> mapOptions,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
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
    // The client comes before the SettingsStore here, the reverse of MapStateFactory. Both
    // UserRepository arguments share a type, so only their position tells them apart.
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
