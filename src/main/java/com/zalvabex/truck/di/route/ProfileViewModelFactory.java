/*
 * Builds a new ScreenArgsPresenter on each get() call from six providers. create and the
 * constructor take them in the order Application, Router, AppDataRepository, UserRepository,
 * TruckRepository and SettingsStore. get() resolves each provider and passes the results in that
 * same order, so parameter positions, not parameter names, decide where each value lands in the
 * presenter.
 */
package com.zalvabex.truck.di.route;

import dagger.internal.Factory;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.AppDataRepository;
import com.zalvabex.truck.repository.api.TruckRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import javax.inject.Provider;
import ru.terrakok.cicerone.Router;

public final class ProfileViewModelFactory implements Factory<ScreenArgsPresenter> {
    private final Provider<Application> appProvider;
    private final Provider<AppDataRepository> apiProvider;
    private final Provider<Router> eventBusProvider;

    private final Provider<UserRepository> storageProvider;
    private final Provider<TruckRepository> dataSourceProvider;
    private final Provider<SettingsStore> prefsProvider;


    public ProfileViewModelFactory(Provider<Application> appDataRepositoryProvider,
                                   Provider<Router> eventBusProvider,
                                   Provider<AppDataRepository> appProvider,
                                   Provider<UserRepository> sessionProvider,
                                   Provider<TruckRepository> storageProvider,
                                   Provider<SettingsStore> cacheProvider) {
        // The parameter names don't match the fields. appProvider is stored in apiProvider,
        // sessionProvider in storageProvider, storageProvider in dataSourceProvider, and
        // cacheProvider in prefsProvider.
        this.appProvider = appDataRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.apiProvider = appProvider;
        this.storageProvider = sessionProvider;
        this.dataSourceProvider = storageProvider;
        this.prefsProvider = cacheProvider;
    }

    public static ProfileViewModelFactory create(Provider<Application> appDataRepositoryProvider,
                                                 Provider<Router> eventBusProvider,
                                                 Provider<AppDataRepository> appProvider,
                                                 Provider<UserRepository> sessionProvider,
                                                 Provider<TruckRepository> storageProvider,
                                                 Provider<SettingsStore> cacheProvider) {
        // Passes its six arguments straight to the constructor in the same order.
        return new ProfileViewModelFactory(appDataRepositoryProvider, eventBusProvider, appProvider, sessionProvider, storageProvider, cacheProvider);
    }

    @Override
    public ScreenArgsPresenter get() {
        // A fresh presenter is made on every call, with each provider queried once; nothing is
        // cached between calls.
        return new ScreenArgsPresenter(appProvider.get(),
                eventBusProvider.get(),
                apiProvider.get(),
                storageProvider.get(),
                dataSourceProvider.get(),
                prefsProvider.get());
    }
}
