package com.zalvabex.truck.presenter;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.settings.SettingsStore;

import h.a.a.f_2;

/**
 * Builds a new LanguagePresenter on each get() from three providers, none of which is read before
 * then.
 */
public final class StatusFactory implements c.a.c_2<LanguagePresenter> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<f_2> client;

  private final e.a.a_2<SettingsStore> sessionStore;

  public StatusFactory(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<SettingsStore> sessionStore) {
    this.application = application;
    this.client = client;
    this.sessionStore = sessionStore;
  }

  public static StatusFactory create(
      e.a.a_2<Application> application,
      e.a.a_2<f_2> client,
      e.a.a_2<SettingsStore> sessionStore) {
    return new StatusFactory(application, client, sessionStore);
  }

  @Override
  public LanguagePresenter get() {
    // All three providers are read on every call, so nothing is cached between calls.
    return new LanguagePresenter(application.get(), client.get(), sessionStore.get());
  }
}
