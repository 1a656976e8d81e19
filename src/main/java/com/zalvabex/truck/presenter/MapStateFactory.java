package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.model.MapOptions;
import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import h.a.a.f_2;

/**
 * Supplies a new StationsPresenter on each get(). The providers are stored untouched until then.
 */
public final class MapStateFactory implements c.a.c_2<StationsPresenter> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<SettingsStore> sessionStore;

  private final e.a.a_2<f_2> client;

  private final e.a.a_2<StationRepository> mapRepository;

  private final e.a.a_2<MapOptions> mapOptions;

  private final e.a.a_2<UserRepository> locationRepository;

  private final e.a.a_2<UserRepository> statusRepository;

  public MapStateFactory(
      e.a.a_2<Application> application,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<f_2> client,
      e.a.a_2<StationRepository> mapRepository,
      e.a.a_2<MapOptions> mapOptions,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
    // A null provider is kept as it is and fails only when get() dereferences it.
    this.application = application;
    this.sessionStore = sessionStore;
    this.client = client;
    this.mapRepository = mapRepository;
    this.mapOptions = mapOptions;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
  }

  public static MapStateFactory create(
      e.a.a_2<Application> application,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<f_2> client,
      e.a.a_2<StationRepository> mapRepository,
      e.a.a_2<MapOptions> mapOptions,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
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
    // SettingsStore comes second here, before the client, unlike most sibling factories. The two
    // UserRepository providers share a type, so only their position tells them apart.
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
