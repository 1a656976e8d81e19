/*
 * Registers every view model constructor with Dagger, so screens can get them by class through one
 * ViewModelProvider.Factory. Each @IntoMap provider adds an entry keyed by ViewModelKey to the map
 * that provideViewModelFactory receives as Providers, so nothing is constructed until a class is
 * requested. No provider here is scoped, so each request builds a new instance. A class may be
 * keyed only once in a subcomponent's map, or Dagger fails the build with a duplicate key; classes
 * sharing a simple name are keyed by their fully qualified name. LoginViewModelModule adds one
 * more entry wherever it is installed.
 */
package com.zalvabex.truck.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalvabex.truck.Application
import com.zalvabex.truck.address.search.AddressSearchViewModel
import com.zalvabex.truck.address.search.BrandSelectionPresenter
import com.zalvabex.truck.address.search.CountrySelectionPresenter
import com.zalvabex.truck.address.search.StationFilterViewModel
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.di.route.BundleScreenPresenter
import com.zalvabex.truck.di.route.DashboardPresenter
import com.zalvabex.truck.di.route.LoginRedirectPresenter
import com.zalvabex.truck.di.route.RouteStationsPresenter
import com.zalvabex.truck.di.route.ScreenArgsPresenter
import com.zalvabex.truck.di.route.SearchPresenter
import com.zalvabex.truck.di.session.SearchViewModel
import com.zalvabex.truck.f.FingerprintAuthenticator
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.presenter.LanguagePresenter
import com.zalvabex.truck.presenter.NearestStationViewModel
import com.zalvabex.truck.presenter.RouteListPresenter
import com.zalvabex.truck.presenter.SmsLoginViewModel
import com.zalvabex.truck.presenter.StationListViewModel
import com.zalvabex.truck.presenter.StationsPresenter
import com.zalvabex.truck.presenter.TransactionListPresenter
import com.zalvabex.truck.refuel2.FillUpPresenter
import com.zalvabex.truck.refuel2.PrepaidRefuelViewModel
import com.zalvabex.truck.refuel2.ProductSelectionViewModel
import com.zalvabex.truck.refuel2.PumpSelectionPresenter
import com.zalvabex.truck.refuel2.RefuelDetailsViewModel
import com.zalvabex.truck.refuel2.RefuelErrorViewModel
import com.zalvabex.truck.refuel2.RefuelTransactionViewModel
import com.zalvabex.truck.repository.api.AcceptedCardRepository
import com.zalvabex.truck.repository.api.AddressRepository
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.AppVersionRepository
import com.zalvabex.truck.repository.api.BrandRepository
import com.zalvabex.truck.repository.api.CountryRepository
import com.zalvabex.truck.repository.api.RouteRepository
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.repository.api.TransactionRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.routeplanning2.RoutePlanningPresenter
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.station.detail.StationPanelPresenter
import com.zalvabex.truck.truckselection.ChangePasswordViewModel
import com.zalvabex.truck.truckselection.LanguageViewModel
import com.zalvabex.truck.truckselection.ProfileViewModel
import com.zalvabex.truck.truckselection.ReceiptViewModel
import com.zalvabex.truck.truckselection.TermsConditionsViewModel
import com.zalvabex.truck.truckselection.TermsViewModel
import com.zalvabex.truck.truckselection.TruckRegisterViewModel
import com.zalvabex.truck.truckselection.TruckSelectionPresenter
import com.zalvabex.truck.ui.pincode.RedirectPresenter
import com.zalvabex.truck.viewmodel.ViewModelFactory
import com.zalvabex.truck.viewmodel.refuel.fillup.RefuelPresenter
import com.zalvabex.truck.viewmodel3.CancelTransactionViewModel
import com.zalvabex.truck.viewmodel3.ConfirmOrderViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Provider
import kotlin.reflect.KClass
import ru.terrakok.cicerone.Router

/**
 * Map key of a view model's provider in the map that [ViewModelFactory] creates view models from.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/**
 * The view models that screens obtain through ViewModelProviders, keyed by class, and the factory
 * that creates them. Installed in each activity's subcomponent, so every view model gets the router of
 * the activity it is created in. Where a repository type is bound twice, @Named picks the local or the
 * remote one as the view model's parameter names say (a plain userRepository is the remote one, except
 * where it only keeps the driver and the PIN on the device).
 */
@Module
class ViewModelModule {

    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory = ViewModelFactory(creators)

    /**
     * MapFragment's station panel, injected as a field rather than obtained through ViewModelProviders.
     */
    @Provides
    fun provideStationPanelPresenter(
        application: Application, stationRepository: StationRepository, routeRepository: RouteRepository
    ): StationPanelPresenter = StationPanelPresenter(application, stationRepository, routeRepository)

    /**
     * Dagger matches parameters by type and qualifier, not by position, so a provider's parameter
     * list may be in any order, but the constructor call must follow the constructor's own order.
     */
    @Provides
    @IntoMap
    @ViewModelKey(AddressSearchViewModel::class)
    fun provideAddressSearchViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore,
        addressRepository: AddressRepository
    ): ViewModel =
        AddressSearchViewModel(application, router, preferenceManager, addressRepository)

    /**
     * Takes BrandRepository alone of the repositories; StationFilterViewModel below also receives
     * it.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BrandSelectionPresenter::class)
    fun provideBrandSelectionPresenter(
        application: Application, router: Router, preferenceManager: SettingsStore, brandRepository: BrandRepository
    ): ViewModel =
        BrandSelectionPresenter(application, router, preferenceManager, brandRepository)

    /**
     * Mirrors the brand selection provider with CountryRepository, which StationFilterViewModel
     * also takes.
     */
    @Provides
    @IntoMap
    @ViewModelKey(CountrySelectionPresenter::class)
    fun provideCountrySelectionPresenter(
        application: Application, router: Router, preferenceManager: SettingsStore,
        countryRepository: CountryRepository
    ): ViewModel =
        CountrySelectionPresenter(application, router, preferenceManager, countryRepository)

    /**
     * Gets four repositories: the brand, country and address ones shared with the selection view
     * models above, plus AcceptedCardRepository, which only the routeplanning2
     * RoutePlanningViewModel also takes.
     */
    @Provides
    @IntoMap
    @ViewModelKey(StationFilterViewModel::class)
    fun provideStationFilterViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore,
        acceptedCardRepository: AcceptedCardRepository, brandRepository: BrandRepository,
        countryRepository: CountryRepository, addressRepository: AddressRepository
    ): ViewModel =
        StationFilterViewModel(
            application, router, preferenceManager, acceptedCardRepository, brandRepository, countryRepository,
            addressRepository
        )

    /**
     * BundleScreenPresenter, LoginRedirectPresenter, the di.route PinCodePresenter and
     * RoutePlanningViewModel, ScreenArgsPresenter and SearchPresenter all take the same six
     * arguments in the same order: application, router, local AppDataRepository, remote
     * UserRepository, TruckRepository and settings.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BundleScreenPresenter::class)
    fun provideBundleScreenPresenter(
        application: Application, router: Router, @Named("local") localSupportPhoneRepository: AppDataRepository,
        @Named("remote") remoteUserRepository: UserRepository, truckRepository: TruckRepository,
        preferenceManager: SettingsStore
    ): ViewModel =
        BundleScreenPresenter(
            application, router, localSupportPhoneRepository, remoteUserRepository, truckRepository, preferenceManager
        )

    /**
     * The dashboard is the only view model here that gets both user repositories together with
     * TransactionRepository and RouteRepository; it also receives DriverApi2 directly.
     */
    @Provides
    @IntoMap
    @ViewModelKey(DashboardPresenter::class)
    fun provideDashboardPresenter(
        application: Application, router: Router, @Named("local") localSupportPhoneRepository: AppDataRepository,
        apiServices: DriverApi2, preferenceManager: SettingsStore,
        @Named("remote") remoteUserRepository: UserRepository, @Named("local") localUserRepository: UserRepository,
        transactionRepository: TransactionRepository, routeRepository: RouteRepository,
        truckRepository: TruckRepository
    ): ViewModel =
        DashboardPresenter(
            application, router, localSupportPhoneRepository, apiServices, preferenceManager, remoteUserRepository,
            localUserRepository, transactionRepository, routeRepository, truckRepository
        )

    @Provides
    @IntoMap
    @ViewModelKey(LoginRedirectPresenter::class)
    fun provideLoginRedirectPresenter(
        application: Application, router: Router, @Named("local") localSupportPhoneRepository: AppDataRepository,
        @Named("remote") remoteUserRepository: UserRepository, truckRepository: TruckRepository,
        preferenceManager: SettingsStore
    ): ViewModel =
        LoginRedirectPresenter(
            application, router, localSupportPhoneRepository, remoteUserRepository, truckRepository, preferenceManager
        )

    /**
     * Keyed by the fully qualified di.route class, so it does not collide with the ui.pincode
     * PinCodePresenter entry further down; both live in the same map.
     */
    @Provides
    @IntoMap
    @ViewModelKey(com.zalvabex.truck.di.route.PinCodePresenter::class)
    fun provideRoutePinCodePresenter(
        application: Application, router: Router, @Named("local") localSupportPhoneRepository: AppDataRepository,
        @Named("remote") remoteUserRepository: UserRepository, truckRepository: TruckRepository,
        preferenceManager: SettingsStore
    ): ViewModel =
        com.zalvabex.truck.di.route.PinCodePresenter(
            application, router, localSupportPhoneRepository, remoteUserRepository, truckRepository, preferenceManager
        )

    /**
     * This is one of three RoutePlanningViewModel classes keyed in this map, each under its own
     * package; this one takes the shared six-argument set.
     */
    @Provides
    @IntoMap
    @ViewModelKey(com.zalvabex.truck.di.route.RoutePlanningViewModel::class)
    fun provideRouteRoutePlanningViewModel(
        application: Application, router: Router, @Named("local") localSupportPhoneRepository: AppDataRepository,
        @Named("remote") remoteUserRepository: UserRepository, truckRepository: TruckRepository,
        preferenceManager: SettingsStore
    ): ViewModel =
        com.zalvabex.truck.di.route.RoutePlanningViewModel(
            application, router, localSupportPhoneRepository, remoteUserRepository, truckRepository, preferenceManager
        )

    /**
     * Adds the local UserRepository and RouteRepository to the shared arguments; the local user
     * repository is passed right after the remote one.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RouteStationsPresenter::class)
    fun provideRouteStationsPresenter(
        application: Application, router: Router, @Named("local") localSupportPhoneRepository: AppDataRepository,
        @Named("remote") remoteUserRepository: UserRepository, @Named("local") localUserRepository: UserRepository,
        truckRepository: TruckRepository, preferenceManager: SettingsStore, routeRepository: RouteRepository
    ): ViewModel =
        RouteStationsPresenter(
            application, router, localSupportPhoneRepository, remoteUserRepository, localUserRepository,
            truckRepository, preferenceManager, routeRepository
        )

    /**
     * Takes the same argument set and order as BundleScreenPresenter.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ScreenArgsPresenter::class)
    fun provideScreenArgsPresenter(
        application: Application, router: Router, @Named("local") localSupportPhoneRepository: AppDataRepository,
        @Named("remote") remoteUserRepository: UserRepository, truckRepository: TruckRepository,
        preferenceManager: SettingsStore
    ): ViewModel =
        ScreenArgsPresenter(
            application, router, localSupportPhoneRepository, remoteUserRepository, truckRepository, preferenceManager
        )

    /**
     * This is the di.route SearchPresenter, distinct from the session SearchViewModel keyed below.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SearchPresenter::class)
    fun provideSearchPresenter(
        application: Application, router: Router, @Named("local") localSupportPhoneRepository: AppDataRepository,
        @Named("remote") remoteUserRepository: UserRepository, truckRepository: TruckRepository,
        preferenceManager: SettingsStore
    ): ViewModel =
        SearchPresenter(
            application, router, localSupportPhoneRepository, remoteUserRepository, truckRepository, preferenceManager
        )

    @Provides
    @IntoMap
    @ViewModelKey(com.zalvabex.truck.di.route.SplashViewModel::class)
    fun provideRouteSplashViewModel(
        application: Application, router: Router, @Named("local") localSupportPhoneRepository: AppDataRepository,
        @Named("remote") remoteSupportPhoneRepository: AppDataRepository, appVersionRepository: AppVersionRepository,
        preferenceManager: SettingsStore, @Named("remote") remoteUserRepository: UserRepository,
        @Named("local") localUserRepository: UserRepository
    ): ViewModel =
        com.zalvabex.truck.di.route.SplashViewModel(
            application, router, localSupportPhoneRepository, remoteSupportPhoneRepository, appVersionRepository,
            preferenceManager, remoteUserRepository, localUserRepository
        )

    /**
     * Needs nothing beyond the application and the router.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    fun provideSearchViewModel(application: Application, router: Router): ViewModel =
        SearchViewModel(application, router)

    /**
     * Gets the settings store but no repository; LanguageViewModel and RedirectPresenter below
     * take the same three arguments.
     */
    @Provides
    @IntoMap
    @ViewModelKey(LanguagePresenter::class)
    fun provideLanguagePresenter(
        application: Application, router: Router, preferenceManager: SettingsStore
    ): ViewModel =
        LanguagePresenter(application, router, preferenceManager)

    /**
     * Takes MapOptions, the station and route repositories and both user repositories. MapOptions
     * must be bound in the activity subcomponent or an ancestor for this to compile.
     */
    @Provides
    @IntoMap
    @ViewModelKey(NearestStationViewModel::class)
    fun provideNearestStationViewModel(
        application: Application, router: Router, stationRepository: StationRepository,
        routeRepository: RouteRepository, mapOptions: MapOptions, preferenceManager: SettingsStore,
        @Named("remote") remoteUserRepository: UserRepository, @Named("local") localUserRepository: UserRepository
    ): ViewModel =
        NearestStationViewModel(
            application, router, stationRepository, routeRepository, mapOptions, preferenceManager,
            remoteUserRepository, localUserRepository
        )

    /**
     * Gets the route repository and settings only.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RouteListPresenter::class)
    fun provideRouteListPresenter(
        application: Application, router: Router, routeRepository: RouteRepository, preferenceManager: SettingsStore
    ): ViewModel =
        RouteListPresenter(application, router, routeRepository, preferenceManager)

    /**
     * The presenter-package RoutePlanningViewModel takes the same arguments as
     * RoutePlanningPresenter below, in the same order.
     */
    @Provides
    @IntoMap
    @ViewModelKey(com.zalvabex.truck.presenter.RoutePlanningViewModel::class)
    fun providePresenterRoutePlanningViewModel(
        application: Application, router: Router, stationRepository: StationRepository, mapOptions: MapOptions,
        preferenceManager: SettingsStore, @Named("local") localUserRepository: UserRepository,
        @Named("remote") remoteUserRepository: UserRepository
    ): ViewModel =
        com.zalvabex.truck.presenter.RoutePlanningViewModel(
            application, router, stationRepository, mapOptions, preferenceManager, localUserRepository,
            remoteUserRepository
        )

    /**
     * Settings comes before the router here, in both the parameter list and the constructor call,
     * unlike most providers; StationsPresenter below uses the same order.
     */
    @Provides
    @IntoMap
    @ViewModelKey(StationListViewModel::class)
    fun provideStationListViewModel(
        application: Application, preferenceManager: SettingsStore, router: Router,
        stationRepository: StationRepository, mapOptions: MapOptions,
        @Named("local") localUserRepository: UserRepository, @Named("remote") remoteUserRepository: UserRepository
    ): ViewModel =
        StationListViewModel(
            application, preferenceManager, router, stationRepository, mapOptions, localUserRepository,
            remoteUserRepository
        )

    /**
     * Takes the same seven arguments and order as StationListViewModel.
     */
    @Provides
    @IntoMap
    @ViewModelKey(StationsPresenter::class)
    fun provideStationsPresenter(
        application: Application, preferenceManager: SettingsStore, router: Router,
        stationRepository: StationRepository, mapOptions: MapOptions,
        @Named("local") localUserRepository: UserRepository, @Named("remote") remoteUserRepository: UserRepository
    ): ViewModel =
        StationsPresenter(
            application, preferenceManager, router, stationRepository, mapOptions, localUserRepository,
            remoteUserRepository
        )

    /**
     * Gets TransactionRepository and settings only.
     */
    @Provides
    @IntoMap
    @ViewModelKey(TransactionListPresenter::class)
    fun provideTransactionListPresenter(
        application: Application, router: Router, transactionRepository: TransactionRepository,
        preferenceManager: SettingsStore
    ): ViewModel =
        TransactionListPresenter(application, router, transactionRepository, preferenceManager)

    /**
     * FillUpPresenter, PrepaidRefuelViewModel, PumpSelectionPresenter and RefuelPresenter each get
     * DriverApi2 with the remote UserRepository and settings, in the order application, router,
     * api, user repository, settings.
     */
    @Provides
    @IntoMap
    @ViewModelKey(FillUpPresenter::class)
    fun provideFillUpPresenter(
        application: Application, router: Router, apiServices: DriverApi2,
        @Named("remote") remoteUserRepository: UserRepository, preferenceManager: SettingsStore
    ): ViewModel =
        FillUpPresenter(application, router, apiServices, remoteUserRepository, preferenceManager)

    /**
     * Takes the same arguments and order as FillUpPresenter.
     */
    @Provides
    @IntoMap
    @ViewModelKey(PrepaidRefuelViewModel::class)
    fun providePrepaidRefuelViewModel(
        application: Application, router: Router, apiServices: DriverApi2,
        @Named("remote") remoteUserRepository: UserRepository, preferenceManager: SettingsStore
    ): ViewModel =
        PrepaidRefuelViewModel(application, router, apiServices, remoteUserRepository, preferenceManager)

    /**
     * The argument order differs from the other refuel view models: settings and the user
     * repository come before DriverApi2.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ProductSelectionViewModel::class)
    fun provideProductSelectionViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore,
        @Named("remote") remoteUserRepository: UserRepository, apiServices: DriverApi2
    ): ViewModel =
        ProductSelectionViewModel(application, router, preferenceManager, remoteUserRepository, apiServices)

    /**
     * Takes the same arguments and order as FillUpPresenter.
     */
    @Provides
    @IntoMap
    @ViewModelKey(PumpSelectionPresenter::class)
    fun providePumpSelectionPresenter(
        application: Application, router: Router, apiServices: DriverApi2,
        @Named("remote") remoteUserRepository: UserRepository, preferenceManager: SettingsStore
    ): ViewModel =
        PumpSelectionPresenter(application, router, apiServices, remoteUserRepository, preferenceManager)

    /**
     * RefuelDetailsViewModel and RefuelErrorViewModel share this order: user repository, then
     * settings, then DriverApi2.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RefuelDetailsViewModel::class)
    fun provideRefuelDetailsViewModel(
        application: Application, router: Router, @Named("remote") remoteUserRepository: UserRepository,
        preferenceManager: SettingsStore, apiServices: DriverApi2
    ): ViewModel =
        RefuelDetailsViewModel(application, router, remoteUserRepository, preferenceManager, apiServices)

    /**
     * Takes the same order as RefuelDetailsViewModel.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RefuelErrorViewModel::class)
    fun provideRefuelErrorViewModel(
        application: Application, router: Router, @Named("remote") remoteUserRepository: UserRepository,
        preferenceManager: SettingsStore, apiServices: DriverApi2
    ): ViewModel =
        RefuelErrorViewModel(application, router, remoteUserRepository, preferenceManager, apiServices)

    /**
     * The only refuel view model that also gets TransactionRepository, passed between the user
     * repository and settings.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RefuelTransactionViewModel::class)
    fun provideRefuelTransactionViewModel(
        application: Application, router: Router, apiServices: DriverApi2,
        @Named("remote") remoteUserRepository: UserRepository, transactionRepository: TransactionRepository,
        preferenceManager: SettingsStore
    ): ViewModel =
        RefuelTransactionViewModel(
            application, router, apiServices, remoteUserRepository, transactionRepository, preferenceManager
        )

    /**
     * Takes the same dependencies as the presenter-package RoutePlanningViewModel.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RoutePlanningPresenter::class)
    fun provideRoutePlanningPresenter(
        application: Application, router: Router, stationRepository: StationRepository, mapOptions: MapOptions,
        preferenceManager: SettingsStore, @Named("local") localUserRepository: UserRepository,
        @Named("remote") remoteUserRepository: UserRepository
    ): ViewModel =
        RoutePlanningPresenter(
            application, router, stationRepository, mapOptions, preferenceManager, localUserRepository,
            remoteUserRepository
        )

    /**
     * The routeplanning2 RoutePlanningViewModel takes card data and MapOptions but no station or
     * user repository, unlike the two other view models of that name.
     */
    @Provides
    @IntoMap
    @ViewModelKey(com.zalvabex.truck.routeplanning2.RoutePlanningViewModel::class)
    fun provideRouteplanning2RoutePlanningViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore,
        acceptedCardRepository: AcceptedCardRepository, mapOptions: MapOptions
    ): ViewModel =
        com.zalvabex.truck.routeplanning2.RoutePlanningViewModel(
            application, router, preferenceManager, acceptedCardRepository, mapOptions
        )

    /**
     * Gets the remote user repository, not the local one.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ChangePasswordViewModel::class)
    fun provideChangePasswordViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore,
        @Named("remote") remoteUserRepository: UserRepository
    ): ViewModel =
        ChangePasswordViewModel(application, router, preferenceManager, remoteUserRepository)

    /**
     * Takes the same three arguments as LanguagePresenter.
     */
    @Provides
    @IntoMap
    @ViewModelKey(LanguageViewModel::class)
    fun provideLanguageViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore
    ): ViewModel =
        LanguageViewModel(application, router, preferenceManager)

    /**
     * Takes only the local user repository, and the router comes last in its constructor.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    fun provideProfileViewModel(
        application: Application, preferenceManager: SettingsStore,
        @Named("local") localUserRepository: UserRepository, router: Router
    ): ViewModel =
        ProfileViewModel(application, preferenceManager, localUserRepository, router)

    /**
     * ReceiptViewModel, TermsConditionsViewModel and TermsViewModel each take application, router,
     * settings and DriverApi2, in that order.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ReceiptViewModel::class)
    fun provideReceiptViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore, apiServices: DriverApi2
    ): ViewModel =
        ReceiptViewModel(application, router, preferenceManager, apiServices)

    @Provides
    @IntoMap
    @ViewModelKey(TermsConditionsViewModel::class)
    fun provideTermsConditionsViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore, apiServices: DriverApi2
    ): ViewModel =
        TermsConditionsViewModel(application, router, preferenceManager, apiServices)

    @Provides
    @IntoMap
    @ViewModelKey(TermsViewModel::class)
    fun provideTermsViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore, apiServices: DriverApi2
    ): ViewModel =
        TermsViewModel(application, router, preferenceManager, apiServices)

    /**
     * Gets TruckRepository but no user repository.
     */
    @Provides
    @IntoMap
    @ViewModelKey(TruckRegisterViewModel::class)
    fun provideTruckRegisterViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore, truckRepository: TruckRepository
    ): ViewModel =
        TruckRegisterViewModel(application, router, preferenceManager, truckRepository)

    /**
     * The local user repository is second and the router fourth here; the constructor call mirrors
     * that order.
     */
    @Provides
    @IntoMap
    @ViewModelKey(TruckSelectionPresenter::class)
    fun provideTruckSelectionPresenter(
        application: Application, @Named("local") localUserRepository: UserRepository,
        preferenceManager: SettingsStore, router: Router, truckRepository: TruckRepository
    ): ViewModel =
        TruckSelectionPresenter(application, localUserRepository, preferenceManager, router, truckRepository)

    /**
     * This is the ui.pincode PinCodePresenter, keyed apart from the di.route one, and the only
     * view model given the FingerprintAuthenticator.
     */
    @Provides
    @IntoMap
    @ViewModelKey(com.zalvabex.truck.ui.pincode.PinCodePresenter::class)
    fun providePincodePinCodePresenter(
        application: Application, @Named("local") localUserRepository: UserRepository, router: Router,
        fingerprintManager: FingerprintAuthenticator, preferenceManager: SettingsStore
    ): ViewModel =
        com.zalvabex.truck.ui.pincode.PinCodePresenter(
            application, localUserRepository, router, fingerprintManager, preferenceManager
        )

    /**
     * Takes the same three arguments as LanguagePresenter.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RedirectPresenter::class)
    fun provideRedirectPresenter(
        application: Application, router: Router, preferenceManager: SettingsStore
    ): ViewModel =
        RedirectPresenter(application, router, preferenceManager)

    /**
     * Takes the same arguments and order as FillUpPresenter.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RefuelPresenter::class)
    fun provideRefuelPresenter(
        application: Application, router: Router, apiServices: DriverApi2,
        @Named("remote") remoteUserRepository: UserRepository, preferenceManager: SettingsStore
    ): ViewModel =
        RefuelPresenter(application, router, apiServices, remoteUserRepository, preferenceManager)

    /**
     * CancelTransactionViewModel and ConfirmOrderViewModel both take settings before
     * TransactionRepository.
     */
    @Provides
    @IntoMap
    @ViewModelKey(CancelTransactionViewModel::class)
    fun provideCancelTransactionViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore,
        transactionRepository: TransactionRepository
    ): ViewModel =
        CancelTransactionViewModel(application, router, preferenceManager, transactionRepository)

    @Provides
    @IntoMap
    @ViewModelKey(ConfirmOrderViewModel::class)
    fun provideConfirmOrderViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore,
        transactionRepository: TransactionRepository
    ): ViewModel =
        ConfirmOrderViewModel(application, router, preferenceManager, transactionRepository)

    /**
     * A second SplashViewModel key, this one from viewmodel3. It gets only settings and
     * AppVersionRepository, with settings first, unlike the di.route splash view model's argument
     * order.
     */
    @Provides
    @IntoMap
    @ViewModelKey(com.zalvabex.truck.viewmodel3.SplashViewModel::class)
    fun provideViewmodel3SplashViewModel(
        application: Application, router: Router, preferenceManager: SettingsStore,
        appVersionRepository: AppVersionRepository
    ): ViewModel =
        com.zalvabex.truck.viewmodel3.SplashViewModel(application, router, preferenceManager, appVersionRepository)
}

/**
 * The view models that need LoginActivity's own bindings (FirebaseAnalytics of LoginModule).
 */
@Module
class LoginViewModelModule {

    /**
     * Contributes SmsLoginViewModel to the same map as ViewModelModule's entries, since both
     * modules sit in LoginActivity's subcomponent; an activity without this module has no provider
     * for that class.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SmsLoginViewModel::class)
    fun provideSmsLoginViewModel(
        application: Application, router: Router, routeRepository: RouteRepository, preferenceManager: SettingsStore,
        @Named("local") localUserRepository: UserRepository, @Named("remote") remoteUserRepository: UserRepository,
        truckRepository: TruckRepository, firebaseAnalytics: FirebaseAnalytics
    ): ViewModel =
        SmsLoginViewModel(
            application, router, routeRepository, preferenceManager, localUserRepository, remoteUserRepository,
            truckRepository, firebaseAnalytics
        )
}
