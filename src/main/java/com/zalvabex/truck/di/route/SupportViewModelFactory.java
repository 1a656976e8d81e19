/*
 * Builds a new RoutePlanningViewModel on each get() call from six providers. create and the
 * constructor take them in the order Application, Router, AppDataRepository, UserRepository,
 * TruckRepository and SettingsStore. get() resolves each provider and passes the results in that
 * same order, so positions must line up with the view model's constructor.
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

public final class SupportViewModelFactory implements Factory<RoutePlanningViewModel> {
    private final Provider<Application> appProvider;
    private final Provider<Router> eventBusProvider;
    private final Provider<UserRepository> storageProvider;

    private final Provider<AppDataRepository> apiProvider;
    private final Provider<TruckRepository> dataSourceProvider;
    private final Provider<SettingsStore> prefsProvider;


    public SupportViewModelFactory(Provider<Application> appDataRepositoryProvider,
                                   Provider<Router> eventBusProvider,
                                   Provider<AppDataRepository> appProvider,
                                   Provider<UserRepository> sessionProvider,
                                   Provider<TruckRepository> storageProvider,
                                   Provider<SettingsStore> cacheProvider) {
        // The assignment order here differs from the parameter order, which has no effect. The
        // positions get() passes are what matter: the third parameter feeds apiProvider, and the
        // fourth feeds storageProvider.
        this.appProvider = appDataRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.storageProvider = sessionProvider;
        this.apiProvider = appProvider;
        this.dataSourceProvider = storageProvider;
        this.prefsProvider = cacheProvider;
    }

    public static SupportViewModelFactory create(Provider<Application> appDataRepositoryProvider,
                                                 Provider<Router> eventBusProvider,
                                                 Provider<AppDataRepository> appProvider,
                                                 Provider<UserRepository> sessionProvider,
                                                 Provider<TruckRepository> storageProvider,
                                                 Provider<SettingsStore> cacheProvider) {
        // Forwards its arguments to the constructor in the same order.
        return new SupportViewModelFactory(appDataRepositoryProvider, eventBusProvider, appProvider, sessionProvider, storageProvider, cacheProvider);
    }

    @Override
    public RoutePlanningViewModel get() {
        // Returns a new view model on each call; apiProvider's value goes third and
        // storageProvider's value fourth, following parameter order rather than field declaration
        // order.
        return new RoutePlanningViewModel(appProvider.get(),
                eventBusProvider.get(),
                apiProvider.get(),
                storageProvider.get(),
                dataSourceProvider.get(),
                prefsProvider.get());
    }
}
