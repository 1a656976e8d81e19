package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.model.MapOptions;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import h.a.a.f_2;

/**
 * Builds a new NearestStationViewModel on each get(). Unlike the sibling map factories, it also
 * takes a RouteRepository.
 */
public final class RouteMapFactory implements c.a.c_2<NearestStationViewModel> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<f_2> client;

  private final e.a.a_2<StationRepository> mapRepository;

  private final e.a.a_2<RouteRepository> tripRepository;

  private final e.a.a_2<MapOptions> mapOptions;

  private final e.a.a_2<SettingsStore> sessionStore;

  private final e.a.a_2<UserRepository> locationRepository;

  private final e.a.a_2<UserRepository> statusRepository;

  public RouteMapFactory(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<StationRepository> mapRepository,
      e.a.a_2<RouteRepository> tripRepository,
      e.a.a_2<MapOptions> mapOptions,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
    // Storing only the providers defers every lookup to get(), so a null provider fails there, not
    // here.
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
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<StationRepository> mapRepository,
      e.a.a_2<RouteRepository> tripRepository,
      e.a.a_2<MapOptions> mapOptions,
      e.a.a_2<SettingsStore> sessionStore,
      e.a.a_2<UserRepository> locationRepository,
      e.a.a_2<UserRepository> statusRepository) {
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
    // Order must match the NearestStationViewModel constructor exactly. locationRepository and
    // statusRepository are both UserRepository, so swapping them still compiles.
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
