package com.zalvabex.truck.di.route;

import c.a.c_2;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.AppDataRepository;
import com.zalvabex.truck.repository.api.TruckRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import e.a.a_2;
import h.a.a.f_2;

/**
 * Builds a new LoginRedirectPresenter on every get(), reading each provider at that call.
 */
public final class SettingsViewModelFactory implements c_2<LoginRedirectPresenter> {
    private final a_2<Application> appProvider;
    private final a_2<AppDataRepository> apiProvider;
    private final a_2<f_2> eventBusProvider;

    private final a_2<UserRepository> storageProvider;
    private final a_2<TruckRepository> dataSourceProvider;
    private final a_2<SettingsStore> prefsProvider;


    /**
     * Names are positional only. appProvider fills apiProvider, sessionProvider fills
     * storageProvider, storageProvider fills dataSourceProvider and cacheProvider fills
     * prefsProvider.
     */
    public SettingsViewModelFactory(a_2<Application> appDataRepositoryProvider,
                                    a_2<f_2> eventBusProvider,
                                    a_2<AppDataRepository> appProvider,
                                    a_2<UserRepository> sessionProvider,
                                    a_2<TruckRepository> storageProvider,
                                    a_2<SettingsStore> cacheProvider) {
        this.appProvider = appDataRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.apiProvider = appProvider;
        this.storageProvider = sessionProvider;
        this.dataSourceProvider = storageProvider;
        this.prefsProvider = cacheProvider;
    }

    public static SettingsViewModelFactory create(a_2<Application> appDataRepositoryProvider,
                                                  a_2<f_2> eventBusProvider,
                                                  a_2<AppDataRepository> appProvider,
                                                  a_2<UserRepository> sessionProvider,
                                                  a_2<TruckRepository> storageProvider,
                                                  a_2<SettingsStore> cacheProvider) {
        return new SettingsViewModelFactory(appDataRepositoryProvider, eventBusProvider, appProvider, sessionProvider, storageProvider, cacheProvider);
    }

    @Override
    public LoginRedirectPresenter get() {
        // Order must follow the presenter constructor: Application, event bus, AppDataRepository,
        // UserRepository, TruckRepository, SettingsStore.
        return new LoginRedirectPresenter(appProvider.get(),
                eventBusProvider.get(),
                apiProvider.get(),
                storageProvider.get(),
                dataSourceProvider.get(),
                prefsProvider.get());
    }
}
