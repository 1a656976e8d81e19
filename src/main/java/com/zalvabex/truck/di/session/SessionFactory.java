package com.zalvabex.truck.di.session;

import c.a.c_2;

import com.zalvabex.truck.Application;

import h.a.a.f_2;

public final class SessionFactory implements c_2<SearchViewModel> {
  private final e.a.a_2<Application> application;

  private final e.a.a_2<f_2> client;

  public SessionFactory(e.a.a_2<Application> application, e.a.a_2<f_2> client) {
    this.application = application;
    this.client = client;
  }

  public static SessionFactory create(e.a.a_2<Application> application, e.a.a_2<f_2> client) {
    return new SessionFactory(application, client);
  }

  @Override
  public SearchViewModel get() {
    // Each call builds a new SearchViewModel and reads both providers once, application first.
    return new SearchViewModel(application.get(), client.get());
  }
}
