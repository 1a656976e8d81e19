package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.TransactionRepository;
import com.zalvabex.truck.settings.SettingsStore;

import h.a.a.f_2;

/**
 * Builds a new TransactionListPresenter on each get(). Its tripRepository holds a
 * TransactionRepository.
 */
public final class TripFactory implements c.a.c_2<TransactionListPresenter> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<f_2> client;

  private final e.a.a_2<TransactionRepository> tripRepository;

  private final e.a.a_2<SettingsStore> sessionStore;

  public TripFactory(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<TransactionRepository> tripRepository,
      e.a.a_2<SettingsStore> sessionStore) {
    this.application = application;
    this.client = client;
    this.tripRepository = tripRepository;
    this.sessionStore = sessionStore;
  }

  public static TripFactory create(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<TransactionRepository> tripRepository,
      e.a.a_2<SettingsStore> sessionStore) {
    return new TripFactory(application, client, tripRepository, sessionStore);
  }

  @Override
  public TransactionListPresenter get() {
    // Each provider is read once per call, and each of the four arguments has a different declared
    // type.
    return new TransactionListPresenter(
        application.get(), client.get(), tripRepository.get(), sessionStore.get());
  }
}
