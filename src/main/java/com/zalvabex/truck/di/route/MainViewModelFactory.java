package com.zalvabex.truck.di.route;

import c.a.c_2;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.AppDataRepository;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.repository.api.TruckRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import e.a.a_2;
import h.a.a.f_2;

/**
 * Builds a new RouteStationsPresenter on every get(), reading each provider at that moment.
 */
public final class MainViewModelFactory implements c_2<RouteStationsPresenter> {
    private final a_2<Application> appProvider;
    private final a_2<AppDataRepository> apiProvider;
    private final a_2<f_2> eventBusProvider;

    private final a_2<UserRepository> storageProvider;
    private final a_2<UserRepository> cacheProvider;
    private final a_2<TruckRepository> dataSourceProvider;
    private final a_2<SettingsStore> prefsProvider;
    private final a_2<RouteRepository> helperProvider;


    /**
     * Parameter names do not match the fields they fill; only position counts. The two
     * UserRepository providers share a type, so swapping them still compiles but changes which one
     * the presenter receives.
     */
    public MainViewModelFactory(a_2<Application> appDataRepositoryProvider,
                                a_2<f_2> eventBusProvider,
                                a_2<AppDataRepository> appProvider,
                                a_2<UserRepository> sessionProvider,
                                a_2<UserRepository> preferenceManagerProvider,
                                a_2<TruckRepository> storageProvider,
                                a_2<SettingsStore> cacheProvider,
                                a_2<RouteRepository> cryptoManagerProvider) {
        this.appProvider = appDataRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.apiProvider = appProvider;
        this.storageProvider = sessionProvider;
        this.cacheProvider = preferenceManagerProvider;
        this.dataSourceProvider = storageProvider;
        this.prefsProvider = cacheProvider;
        this.helperProvider = cryptoManagerProvider;
    }


    public static MainViewModelFactory create(a_2<Application> appDataRepositoryProvider,
                                              a_2<f_2> eventBusProvider,
                                              a_2<AppDataRepository> appProvider,
                                              a_2<UserRepository> sessionProvider,
                                              a_2<UserRepository> preferenceManagerProvider,
                                              a_2<TruckRepository> storageProvider,
                                              a_2<SettingsStore> cacheProvider,
                                              a_2<RouteRepository> cryptoManagerProvider) {
        return new MainViewModelFactory(appDataRepositoryProvider, eventBusProvider, appProvider, sessionProvider, preferenceManagerProvider, storageProvider, cacheProvider, cryptoManagerProvider);
    }

    @Override
    public RouteStationsPresenter get() {
        // Order must follow the RouteStationsPresenter constructor: Application, event bus,
        // AppDataRepository, both UserRepository values, TruckRepository, SettingsStore,
        // RouteRepository.
        return new RouteStationsPresenter(appProvider.get(),
                eventBusProvider.get(),
                apiProvider.get(),
                storageProvider.get(),
                cacheProvider.get(),
                dataSourceProvider.get(),
                prefsProvider.get(),
                helperProvider.get());
    }
}
