/*
 * Supplies a new SearchViewModel on every get() call, built from whatever the stored Application
 * and Router providers return at that moment; create is a static shortcut for the constructor.
 */
package com.zalvabex.truck.di.session;

import dagger.internal.Factory;

import com.zalvabex.truck.Application;

import ru.terrakok.cicerone.Router;

public final class SessionFactory implements Factory<SearchViewModel> {
  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<Router> client;

  public SessionFactory(javax.inject.Provider<Application> application, javax.inject.Provider<Router> client) {
    this.application = application;
    this.client = client;
  }

  public static SessionFactory create(javax.inject.Provider<Application> application, javax.inject.Provider<Router> client) {
    return new SessionFactory(application, client);
  }

  @Override
  public SearchViewModel get() {
    return new SearchViewModel(application.get(), client.get());
  }
}
