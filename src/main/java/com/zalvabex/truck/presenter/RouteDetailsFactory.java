package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.model.MapOptions;
import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import h.a.a.f_2;

/**
 * Supplies a new StationListViewModel on each get(). The held providers are read once per call, in
 * constructor order.
 */
public final class RouteDetailsFactory implements c.a.c_2<StationListViewModel> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<SettingsStore> sessionStore;

  private final e.a.a_2<f_2> client;

  private final e.a.a_2<StationRepository> mapRepository;

  private final e.a.a_2<MapOptions> mapOptions;

  private final e.a.a_2<UserRepository> locationRepository;

  private final e.a.a_2<UserRepository> statusRepository;

  public RouteDetailsFactory(
      e.a.a_2<Application> application,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<f_2> client,
      e.a.a_2<StationRepository> mapRepository,
      e.a.a_2<MapOptions> mapOptions,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
    // Providers are only stored and none is invoked before get(), so a null one fails there.
    this.application = application;
    this.sessionStore = sessionStore;
    this.client = client;
    this.mapRepository = mapRepository;
    this.mapOptions = mapOptions;
    this.locationRepository = locationRepository;
    this.statusRepository = statusRepository;
  }

  public static RouteDetailsFactory create(
      e.a.a_2<Application> application,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<f_2> client,
      e.a.a_2<StationRepository> mapRepository,
      e.a.a_2<MapOptions> mapOptions,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
    return new RouteDetailsFactory(
        application,
        sessionStore,
        client,
        mapRepository,
        mapOptions,
        locationRepository,
        statusRepository);
  }

  @Override
  public StationListViewModel get() {
    // SettingsStore goes second, after application, as in MapStateFactory. The two UserRepository
    // arguments are told apart only by position.
    return new StationListViewModel(
        application.get(),
        sessionStore.get(),
        client.get(),
        mapRepository.get(),
        mapOptions.get(),
        locationRepository.get(),
        statusRepository.get());
  }
}
