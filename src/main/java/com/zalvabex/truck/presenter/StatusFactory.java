/*
 * Creates a LanguagePresenter on every get() call from three providers, for the Application,
 * Router and SettingsStore, each resolved at call time and passed in that order. Neither the
 * constructor nor create calls any provider.
 */
package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.settings.SettingsStore;

import ru.terrakok.cicerone.Router;

public final class StatusFactory implements dagger.internal.Factory<LanguagePresenter> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<Router> client;

  private final javax.inject.Provider<SettingsStore> sessionStore;

  public StatusFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<SettingsStore> sessionStore) {
    this.application = application;
    this.client = client;
    this.sessionStore = sessionStore;
  }

  public static StatusFactory create(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<Router> client,
      javax.inject.Provider<SettingsStore> sessionStore) {
    return new StatusFactory(application, client, sessionStore);
  }

  @Override
  public LanguagePresenter get() {
    // No instance is kept, so two get() calls give two separate presenters.
    return new LanguagePresenter(application.get(), client.get(), sessionStore.get());
  }
}
