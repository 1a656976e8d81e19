/*
 * Supplies a new TransactionListPresenter on each get() call, built from providers of the
 * Application, Router, a TransactionRepository and the SettingsStore. The constructor and create
 * just keep these providers. get() fetches their values in order at call time and passes them by
 * position, so any scoping of the repository or store comes from the providers, not from here.
 */
package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.TransactionRepository;
import com.zalvabex.truck.settings.SettingsStore;

import ru.terrakok.cicerone.Router;

public final class TripFactory implements dagger.internal.Factory<TransactionListPresenter> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<Router> client;

  private final javax.inject.Provider<TransactionRepository> tripRepository;

  private final javax.inject.Provider<SettingsStore> sessionStore;

  public TripFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<TransactionRepository> tripRepository,
      javax.inject.Provider<SettingsStore> sessionStore) {
    this.application = application;
    this.client = client;
    this.tripRepository = tripRepository;
    this.sessionStore = sessionStore;
  }

  public static TripFactory create(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<TransactionRepository> tripRepository,
      javax.inject.Provider<SettingsStore> sessionStore) {
    return new TripFactory(application, client, tripRepository, sessionStore);
  }

  @Override
  public TransactionListPresenter get() {
    // Provider lookups happen here rather than at construction, so the dependency values are
    // obtained only when a presenter is requested.
    return new TransactionListPresenter(
        application.get(), client.get(), tripRepository.get(), sessionStore.get());
  }
}
