/*
 * Builds a new DashboardPresenter on each get() call from ten providers, in this order:
 * Application, Router, AppDataRepository, DriverApi2, SettingsStore, two UserRepository,
 * TransactionRepository, RouteRepository and TruckRepository. create and the constructor accept
 * the providers in that order, and get() resolves them and passes the results back in the same
 * order. The presenter's parameters must therefore line up with this list. The two UserRepository
 * providers are told apart only by position, and the compiler cannot catch a swap between them.
 */
package com.zalvabex.truck.di.route;

import dagger.internal.Factory;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.AppDataRepository;
import com.zalvabex.truck.repository.api.RouteRepository;
import com.zalvabex.truck.repository.api.TransactionRepository;
import com.zalvabex.truck.repository.api.TruckRepository;
import com.zalvabex.truck.repository.api.UserRepository;
import com.zalvabex.truck.settings.SettingsStore;

import javax.inject.Provider;
import ru.terrakok.cicerone.Router;

public final class OrderViewModelFactory implements Factory<DashboardPresenter> {
    private final Provider<Application> appProvider;
    private final Provider<AppDataRepository> apiProvider;
    private final Provider<DriverApi2> sessionProvider;
    private final Provider<Router> eventBusProvider;
    private final Provider<SettingsStore> prefsProvider;

    /**
     * Holds the constructor's seventh argument, which get() passes seventh.
     */
    private final Provider<UserRepository> cacheProvider;
    /**
     * Holds the constructor's sixth argument, which get() passes sixth.
     */
    private final Provider<UserRepository> storageProvider;
    private final Provider<TruckRepository> dataSourceProvider;
    private final Provider<TransactionRepository> mapperProvider;
    private final Provider<RouteRepository> helperProvider;


    public OrderViewModelFactory(Provider<Application> appDataRepositoryProvider,
                                 Provider<Router> eventBusProvider,
                                 Provider<AppDataRepository> appProvider,
                                 Provider<DriverApi2> sessionProvider,
                                 Provider<SettingsStore> permissionManagerProvider,
                                 Provider<UserRepository> storageProvider,
                                 Provider<UserRepository> cacheProvider,
                                 Provider<TransactionRepository> mapperProvider,
                                 Provider<RouteRepository> cryptoManagerProvider,
                                 Provider<TruckRepository> geoManagerProvider) {
        this.appProvider = appDataRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.apiProvider = appProvider;
        this.sessionProvider = sessionProvider;
        this.prefsProvider = permissionManagerProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
        this.helperProvider = cryptoManagerProvider;
        // The TruckRepository provider is the last parameter even though its field is declared
        // earlier. get() also passes it last, so its position in the presenter call stays tenth.
        this.dataSourceProvider = geoManagerProvider;
    }

    /**
     * create names its sixth and seventh parameters cacheProvider and storageProvider, but passes
     * them by position into the constructor's storageProvider and cacheProvider slots. Trace:
     * create's sixth argument f6 becomes the constructor's sixth, is stored as
     * this.storageProvider, and get() passes f6.get() sixth.
     */
    public static OrderViewModelFactory create(Provider<Application> appDataRepositoryProvider,
                                               Provider<Router> eventBusProvider,
                                               Provider<AppDataRepository> appProvider,
                                               Provider<DriverApi2> sessionProvider,
                                               Provider<SettingsStore> permissionManagerProvider,
                                               Provider<UserRepository> cacheProvider,
                                               Provider<UserRepository> storageProvider,
                                               Provider<TransactionRepository> mapperProvider,
                                               Provider<RouteRepository> cryptoManagerProvider,
                                               Provider<TruckRepository> geoManagerProvider) {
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
        // Each call resolves all ten providers once, in argument order, and returns a new
        // presenter, so no presenter instance is kept between calls.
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
