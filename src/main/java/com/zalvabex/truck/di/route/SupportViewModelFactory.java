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
 * Builds a new RoutePlanningViewModel on every get(). Field declaration order differs from the
 * other factories but has no effect; only the order in get() counts.
 */
public final class SupportViewModelFactory implements c_2<RoutePlanningViewModel> {
    private final a_2<Application> appProvider;
    private final a_2<f_2> eventBusProvider;
    private final a_2<UserRepository> storageProvider;

    private final a_2<AppDataRepository> apiProvider;
    private final a_2<TruckRepository> dataSourceProvider;
    private final a_2<SettingsStore> prefsProvider;


    /**
     * Names are positional only. appProvider fills apiProvider, sessionProvider fills
     * storageProvider, storageProvider fills dataSourceProvider and cacheProvider fills
     * prefsProvider.
     */
    public SupportViewModelFactory(a_2<Application> appDataRepositoryProvider,
                                   a_2<f_2> eventBusProvider,
                                   a_2<AppDataRepository> appProvider,
                                   a_2<UserRepository> sessionProvider,
                                   a_2<TruckRepository> storageProvider,
                                   a_2<SettingsStore> cacheProvider) {
        this.appProvider = appDataRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.storageProvider = sessionProvider;
        this.apiProvider = appProvider;
        this.dataSourceProvider = storageProvider;
        this.prefsProvider = cacheProvider;
    }

    public static SupportViewModelFactory create(a_2<Application> appDataRepositoryProvider,
                                                 a_2<f_2> eventBusProvider,
                                                 a_2<AppDataRepository> appProvider,
                                                 a_2<UserRepository> sessionProvider,
                                                 a_2<TruckRepository> storageProvider,
                                                 a_2<SettingsStore> cacheProvider) {
        return new SupportViewModelFactory(appDataRepositoryProvider, eventBusProvider, appProvider, sessionProvider, storageProvider, cacheProvider);
    }

    @Override
    public RoutePlanningViewModel get() {
        // Order must match the RoutePlanningViewModel constructor: Application, event bus,
        // AppDataRepository, UserRepository, TruckRepository, SettingsStore.
        return new RoutePlanningViewModel(appProvider.get(),
                eventBusProvider.get(),
                apiProvider.get(),
                storageProvider.get(),
                dataSourceProvider.get(),
                prefsProvider.get());
    }
}
