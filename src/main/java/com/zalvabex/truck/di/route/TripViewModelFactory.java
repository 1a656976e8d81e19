/*
 * Builds a new BundleScreenPresenter on each get() call from six providers. create and the
 * constructor take them in the order Application, Router, AppDataRepository, UserRepository,
 * TruckRepository and SettingsStore. get() resolves each one and passes the results in that same
 * order, so the presenter's parameters must follow this sequence.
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

public final class TripViewModelFactory implements Factory<BundleScreenPresenter> {
    private final Provider<Application> appProvider;
    private final Provider<AppDataRepository> apiProvider;
    private final Provider<Router> eventBusProvider;

    private final Provider<UserRepository> storageProvider;
    private final Provider<TruckRepository> dataSourceProvider;
    private final Provider<SettingsStore> prefsProvider;


    public TripViewModelFactory(Provider<Application> appDataRepositoryProvider,
                                Provider<Router> eventBusProvider,
                                Provider<AppDataRepository> appProvider,
                                Provider<UserRepository> sessionProvider,
                                Provider<TruckRepository> storageProvider,
                                Provider<SettingsStore> cacheProvider) {
        // Each field takes the parameter at its position, not the one with its name. For example,
        // storageProvider, the fifth parameter, becomes dataSourceProvider.
        this.appProvider = appDataRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.apiProvider = appProvider;
        this.storageProvider = sessionProvider;
        this.dataSourceProvider = storageProvider;
        this.prefsProvider = cacheProvider;
    }

    public static TripViewModelFactory create(Provider<Application> appDataRepositoryProvider,
                                              Provider<Router> eventBusProvider,
                                              Provider<AppDataRepository> appProvider,
                                              Provider<UserRepository> sessionProvider,
                                              Provider<TruckRepository> storageProvider,
                                              Provider<SettingsStore> cacheProvider) {
        // Passes the six arguments straight through to the constructor in order.
        return new TripViewModelFactory(appDataRepositoryProvider, eventBusProvider, appProvider, sessionProvider, storageProvider, cacheProvider);
    }

    @Override
    public BundleScreenPresenter get() {
        // A new presenter is made per call, using one fresh get() on each provider.
        return new BundleScreenPresenter(appProvider.get(),
                eventBusProvider.get(),
                apiProvider.get(),
                storageProvider.get(),
                dataSourceProvider.get(),
                prefsProvider.get());
    }
}
