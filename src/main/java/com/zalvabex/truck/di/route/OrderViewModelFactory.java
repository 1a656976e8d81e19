package com.zalvabex.truck.di.route;

import c.a.c_2;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.AppDataRepository;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.repository.api.TransactionRepository;
import com.zalvabex.truck.repository.api.TruckRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import e.a.a_2;
import h.a.a.f_2;

/**
 * Builds a new DashboardPresenter on every get() from ten providers, each read at call time.
 */
public final class OrderViewModelFactory implements c_2<DashboardPresenter> {
    private final a_2<Application> appProvider;
    private final a_2<AppDataRepository> apiProvider;
    private final a_2<DriverApi2> sessionProvider;
    private final a_2<f_2> eventBusProvider;
    private final a_2<SettingsStore> prefsProvider;

    private final a_2<UserRepository> cacheProvider;
    private final a_2<UserRepository> storageProvider;
    private final a_2<TruckRepository> dataSourceProvider;
    private final a_2<TransactionRepository> mapperProvider;
    private final a_2<RouteRepository> helperProvider;


    /**
     * Parameter names differ from the fields; position decides. The two UserRepository parameters
     * share a type, so the compiler cannot catch a swap.
     */
    public OrderViewModelFactory(a_2<Application> appDataRepositoryProvider,
                                 a_2<f_2> eventBusProvider,
                                 a_2<AppDataRepository> appProvider,
                                 a_2<DriverApi2> sessionProvider,
                                 a_2<SettingsStore> permissionManagerProvider,
                                 a_2<UserRepository> storageProvider,
                                 a_2<UserRepository> cacheProvider,
                                 a_2<TransactionRepository> mapperProvider,
                                 a_2<RouteRepository> cryptoManagerProvider,
                                 a_2<TruckRepository> geoManagerProvider) {
        this.appProvider = appDataRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.apiProvider = appProvider;
        this.sessionProvider = sessionProvider;
        this.prefsProvider = permissionManagerProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
        this.helperProvider = cryptoManagerProvider;
        this.dataSourceProvider = geoManagerProvider;
    }

    /**
     * create names its sixth and seventh parameters cacheProvider and storageProvider but passes
     * them in that order. The sixth still lands in the field storageProvider and reaches the
     * presenter sixth.
     */
    public static OrderViewModelFactory create(a_2<Application> appDataRepositoryProvider,
                                               a_2<f_2> eventBusProvider,
                                               a_2<AppDataRepository> appProvider,
                                               a_2<DriverApi2> sessionProvider,
                                               a_2<SettingsStore> permissionManagerProvider,
                                               a_2<UserRepository> cacheProvider,
                                               a_2<UserRepository> storageProvider,
                                               a_2<TransactionRepository> mapperProvider,
                                               a_2<RouteRepository> cryptoManagerProvider,
                                               a_2<TruckRepository> geoManagerProvider) {
        return new OrderViewModelFactory(appDataRepositoryProvider,
                eventBusProvider,
                appProvider,
                sessionProvider,
                permissionManagerProvider,
                cacheProvider,
                storageProvider,
                mapperProvider,
                cryptoManagerProvider,
                geoManagerProvider);
    }

    @Override
    public DashboardPresenter get() {
        // Order must match the DashboardPresenter constructor: Application, event bus,
        // AppDataRepository, DriverApi2, SettingsStore, both UserRepository values,
        // TransactionRepository, RouteRepository, TruckRepository.
        return new DashboardPresenter(appProvider.get(),
                eventBusProvider.get(),
                apiProvider.get(),
                sessionProvider.get(),
                prefsProvider.get(),
                storageProvider.get(),
                cacheProvider.get(),
                mapperProvider.get(),
                helperProvider.get(),
                dataSourceProvider.get());
    }
}
