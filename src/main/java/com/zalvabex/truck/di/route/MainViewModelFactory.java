/*
 * Builds a new RouteStationsPresenter on each get() call from eight injected providers. The
 * constructor and the static create take the providers in one fixed order: Application, Router,
 * AppDataRepository, two UserRepository, TruckRepository, SettingsStore and RouteRepository. get()
 * resolves them and passes the results in that same order, so the presenter's parameter positions
 * must follow this list. The field declarations use a different order, but that does not affect
 * what get() passes.
 */
package com.zalvabex.truck.di.route;

import dagger.internal.Factory;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.repository.api.AppDataRepository;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.repository.api.TruckRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import javax.inject.Provider;
import ru.terrakok.cicerone.Router;

public final class MainViewModelFactory implements Factory<RouteStationsPresenter> {
    private final Provider<Application> appProvider;
    private final Provider<AppDataRepository> apiProvider;
    private final Provider<Router> eventBusProvider;

    /**
     * The two UserRepository providers share a type, so only their position tells them apart. This
     * field holds the constructor's fourth argument, and get() passes it fourth to the presenter.
     */
    private final Provider<UserRepository> storageProvider;
    /**
     * Holds the constructor's fifth argument, which get() passes as the presenter's fifth.
     * Swapping it with the field above would still compile.
     */
    private final Provider<UserRepository> cacheProvider;
    private final Provider<TruckRepository> dataSourceProvider;
    private final Provider<SettingsStore> prefsProvider;
    private final Provider<RouteRepository> helperProvider;


    public MainViewModelFactory(Provider<Application> appDataRepositoryProvider,
                                Provider<Router> eventBusProvider,
                                Provider<AppDataRepository> appProvider,
                                Provider<UserRepository> sessionProvider,
                                Provider<UserRepository> preferenceManagerProvider,
                                Provider<TruckRepository> storageProvider,
                                Provider<SettingsStore> cacheProvider,
                                Provider<RouteRepository> cryptoManagerProvider) {
        // Values are stored by parameter position, not by name. For example, the third parameter,
        // appProvider, is stored in apiProvider, and the seventh, cacheProvider, is stored in
        // prefsProvider.
        this.appProvider = appDataRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.apiProvider = appProvider;
        this.storageProvider = sessionProvider;
        this.cacheProvider = preferenceManagerProvider;
        this.dataSourceProvider = storageProvider;
        this.prefsProvider = cacheProvider;
        this.helperProvider = cryptoManagerProvider;
    }


    public static MainViewModelFactory create(Provider<Application> appDataRepositoryProvider,
                                              Provider<Router> eventBusProvider,
                                              Provider<AppDataRepository> appProvider,
                                              Provider<UserRepository> sessionProvider,
                                              Provider<UserRepository> preferenceManagerProvider,
                                              Provider<TruckRepository> storageProvider,
                                              Provider<SettingsStore> cacheProvider,
                                              Provider<RouteRepository> cryptoManagerProvider) {
        // A static entry point that passes its eight arguments to the constructor unchanged and in
        // the same order.
        return new MainViewModelFactory(appDataRepositoryProvider, eventBusProvider, appProvider, sessionProvider, preferenceManagerProvider, storageProvider, cacheProvider, cryptoManagerProvider);
    }

    @Override
    public RouteStationsPresenter get() {
        // Each call queries every provider once and constructs a new presenter, so two calls to
        // get() return two distinct presenter objects.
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
