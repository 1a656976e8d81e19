/*
 * Declares, for dagger-android, which activities, fragments and the messaging service can be
 * injected, and what each injector's subcomponent contains. Every activity injector combines its
 * own module, NavigationModule and ViewModelModule, and all but ActivateRouteActivity's also add a
 * module of fragment injectors. Fragment injectors declared in those modules become child
 * subcomponents of the activity's, so a fragment resolves the router and view model factory of
 * whichever activity hosts it. A fragment can be injected only in an activity whose modules list
 * it, which is why SelectPumpFragment, TruckSelectionFragment and the PIN fragments are listed for
 * more than one activity.
 */
package com.zalvabex.truck.di

import com.zalvabex.truck.di.fullscreen.FullScreenModule
import com.zalvabex.truck.di.login.LoginModule
import com.zalvabex.truck.di.menu.MenuItemModule
import com.zalvabex.truck.di.module.activity.ActivateRouteModule
import com.zalvabex.truck.di.module.activity.binding.ListRoutesModule
import com.zalvabex.truck.di.navigation.mainnoauth.MainNoAuthModule
import com.zalvabex.truck.di.navigation.pincode.PinCodeModule
import com.zalvabex.truck.di.navigation.routeplanning.RoutePlanningModule
import com.zalvabex.truck.di.welcome.WelcomeNavigation
import com.zalvabex.truck.di2.NavigationModule
import com.zalvabex.truck.fcm.ZalvabexTruckFirebaseMessagingService
import com.zalvabex.truck.filter.selection.AddressSelectionFragment
import com.zalvabex.truck.filter.selection.BrandSelectionFragment
import com.zalvabex.truck.filter.selection.CountrySelectionFragment
import com.zalvabex.truck.filter.selection.FilterFragment
import com.zalvabex.truck.fragment.FavouriteStationListFragment
import com.zalvabex.truck.fragment.LoginFragment
import com.zalvabex.truck.fragment.MapFragment
import com.zalvabex.truck.fragment.MapNoAuthFragment
import com.zalvabex.truck.fragment.RoutesListFragment
import com.zalvabex.truck.fragment.SmsCodeEnterFragment
import com.zalvabex.truck.fragment.StationListFragment
import com.zalvabex.truck.fragment.TabContainerFragment
import com.zalvabex.truck.fragment.TabContainerFragment2
import com.zalvabex.truck.fragment.TransactionListFragment
import com.zalvabex.truck.fragment.WelcomeFragment
import com.zalvabex.truck.navigation.factories.AuthNavigationFactory
import com.zalvabex.truck.navigation.factories.NoAuthNavigationFactory
import com.zalvabex.truck.pin.ConfirmationCodeFragment
import com.zalvabex.truck.pin.FingerprintFragment
import com.zalvabex.truck.refuel.CancelTransactionFragment
import com.zalvabex.truck.refuel.ChooseProductFragment
import com.zalvabex.truck.refuel.CompleteTransactionFragment
import com.zalvabex.truck.refuel.ConfirmOrderFragment
import com.zalvabex.truck.refuel.InfoTransactionFragment
import com.zalvabex.truck.refuel.PrepaidWaitingConfirmFragment
import com.zalvabex.truck.refuel.SelectPumpFragment
import com.zalvabex.truck.refuel.WaitingConfirmFragment
import com.zalvabex.truck.routeplanning.RoutePlanningFragment
import com.zalvabex.truck.routeplanning.RoutePlanningMapFragment
import com.zalvabex.truck.ui.account.ChangePasswordFragment
import com.zalvabex.truck.ui.account.LanguageSettingsFragment
import com.zalvabex.truck.ui.account.PrivacyPolicyFragment
import com.zalvabex.truck.ui.account.ProfileFragment
import com.zalvabex.truck.ui.account.ReceiptFragment
import com.zalvabex.truck.ui.account.TermsConditionsFragment
import com.zalvabex.truck.ui.account.TruckRegistrationFragment
import com.zalvabex.truck.ui.account.TruckSelectionFragment
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.login.LoginActivity
import com.zalvabex.truck.ui.activity.menu.MenuItemActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity
import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity
import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningActivity
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import com.zalvabex.truck.ui.error.ErrorDialogFragment
import com.zalvabex.truck.ui.fragment.transaction.ConfirmWaitingTransactionFragment
import com.zalvabex.truck.ui.fragment.transaction.DenyConfirmFragment
import com.zalvabex.truck.ui.fragment.transaction.TruckInProcessingFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * An injector for each activity and for the messaging service. Each activity's subcomponent holds the
 * activity's module (its Cicerone and Navigator), the navigator holder and router of that Cicerone,
 * the view models, and the injectors of the fragments the activity hosts.
 */
@Module
abstract class ActivityBindingModule {

    @ActivityScope
    @ContributesAndroidInjector(
        modules = [WelcomeNavigation::class, NavigationModule::class, ViewModelModule::class, WelcomeFragments::class]
    )
    abstract fun welcomeActivity(): WelcomeActivity

    /**
     * Only this injector installs LoginViewModelModule, so SmsLoginViewModel is in the view model
     * map of LoginActivity alone. PinCodeFragments lets the PIN screens be injected inside
     * LoginActivity as well.
     */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [LoginModule::class, NavigationModule::class, ViewModelModule::class, LoginViewModelModule::class,
            LoginFragments::class, PinCodeFragments::class]
    )
    abstract fun loginActivity(): LoginActivity

    /**
     * Reuses PinCodeFragments, so the PIN fragments get a separate injector here that resolves to
     * PinCodeActivity's router and view models rather than LoginActivity's.
     */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [PinCodeModule::class, NavigationModule::class, ViewModelModule::class, PinCodeFragments::class]
    )
    abstract fun pinCodeActivity(): PinCodeActivity

    /**
     * SelectPumpFragment is registered here and in ListRoutesFragments; which injector runs
     * depends on the activity hosting the fragment at the time.
     */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [MainNoAuthModule::class, NavigationModule::class, ViewModelModule::class, MainNoAuthFragments::class]
    )
    abstract fun mainNoAuthActivity(): MainNoAuthActivity

    /**
     * ListRoutesActivity's fragments cover the tab screens and the refuel flow from pump selection
     * to cancellation.
     */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [ListRoutesModule::class, NavigationModule::class, ViewModelModule::class, ListRoutesFragments::class]
    )
    abstract fun listRoutesActivity(): ListRoutesActivity

    /**
     * MenuItemActivity hosts the account screens and the station filter with its address, brand
     * and country selection screens.
     */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [MenuItemModule::class, NavigationModule::class, ViewModelModule::class, MenuItemFragments::class]
    )
    abstract fun menuItemActivity(): MenuItemActivity

    /**
     * FullScreenActivity gets the transaction waiting, denial and in-processing fragments.
     */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [FullScreenModule::class, NavigationModule::class, ViewModelModule::class, FullScreenFragments::class]
    )
    abstract fun fullScreenActivity(): FullScreenActivity

    /**
     * There is no fragment module, so a fragment in ActivateRouteActivity that asks for injection
     * finds no injector in this subcomponent.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivateRouteModule::class, NavigationModule::class, ViewModelModule::class])
    abstract fun activateRouteActivity(): ActivateRouteActivity

    /**
     * RoutePlanningActivity hosts the planning form and its map.
     */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [RoutePlanningModule::class, NavigationModule::class, ViewModelModule::class,
            RoutePlanningFragments::class]
    )
    abstract fun routePlanningActivity(): RoutePlanningActivity

    /**
     * Has no modules and no scope, so the messaging service receives only bindings of the
     * component that installs this module.
     */
    @ContributesAndroidInjector
    abstract fun firebaseMessagingService(): ZalvabexTruckFirebaseMessagingService
}

/**
 * Fragments of WelcomeActivity.
 */
@Module
abstract class WelcomeFragments {

    /**
     * Has no extra modules, so WelcomeFragment resolves everything from WelcomeActivity's
     * subcomponent and its ancestors.
     */
    @ContributesAndroidInjector
    abstract fun welcomeFragment(): WelcomeFragment
}

/**
 * Fragments of LoginActivity (with the PIN fragments of [PinCodeFragments]).
 */
@Module
abstract class LoginFragments {

    /**
     * Each fragment here gets a child subcomponent of LoginActivity's, so the view models it
     * obtains use LoginActivity's router.
     */
    @ContributesAndroidInjector
    abstract fun loginFragment(): LoginFragment

    @ContributesAndroidInjector
    abstract fun smsCodeEnterFragment(): SmsCodeEnterFragment

    /**
     * TruckSelectionFragment is also listed in MenuItemFragments; the injector used is the one of
     * the activity that hosts it.
     */
    @ContributesAndroidInjector
    abstract fun truckSelectionFragment(): TruckSelectionFragment
}

/**
 * The PIN fragments, shown by PinCodeActivity and in the login chain.
 */
@Module
abstract class PinCodeFragments {

    /**
     * Installed by both LoginActivity and PinCodeActivity, so these two fragments have injectors
     * in both subcomponents.
     */
    @ContributesAndroidInjector
    abstract fun confirmationCodeFragment(): ConfirmationCodeFragment

    @ContributesAndroidInjector
    abstract fun fingerprintFragment(): FingerprintFragment
}

/**
 * Fragments of MainNoAuthActivity; the tab screens are injected through the tab container, which
 * inherits these injectors.
 */
@Module
abstract class MainNoAuthFragments {

    /**
     * NoAuthNavigationFactory is installed only for TabContainerFragment2, so its bindings reach
     * the container's subcomponent and not the sibling fragment injectors below.
     */
    @ContributesAndroidInjector(modules = [NoAuthNavigationFactory::class])
    abstract fun tabContainerFragment2(): TabContainerFragment2

    @ContributesAndroidInjector
    abstract fun mapNoAuthFragment(): MapNoAuthFragment

    @ContributesAndroidInjector
    abstract fun stationListFragment(): StationListFragment

    @ContributesAndroidInjector
    abstract fun favouriteStationListFragment(): FavouriteStationListFragment

    @ContributesAndroidInjector
    abstract fun selectPumpFragment(): SelectPumpFragment
}

/**
 * Fragments of ListRoutesActivity; the tab screens are injected through the tab container, which
 * inherits these injectors.
 */
@Module
abstract class ListRoutesFragments {

    /**
     * AuthNavigationFactory plays the same part for TabContainerFragment inside
     * ListRoutesActivity.
     */
    @ContributesAndroidInjector(modules = [AuthNavigationFactory::class])
    abstract fun tabContainerFragment(): TabContainerFragment

    @ContributesAndroidInjector
    abstract fun mapFragment(): MapFragment

    @ContributesAndroidInjector
    abstract fun routesListFragment(): RoutesListFragment

    @ContributesAndroidInjector
    abstract fun transactionListFragment(): TransactionListFragment

    /**
     * A second injector for SelectPumpFragment, this one bound to ListRoutesActivity's router and
     * view model map.
     */
    @ContributesAndroidInjector
    abstract fun selectPumpFragment(): SelectPumpFragment

    /**
     * The refuel screens from product choice onward have injectors under ListRoutesActivity but
     * not under MainNoAuthActivity, whose module stops at pump selection.
     */
    @ContributesAndroidInjector
    abstract fun chooseProductFragment(): ChooseProductFragment

    @ContributesAndroidInjector
    abstract fun confirmOrderFragment(): ConfirmOrderFragment

    @ContributesAndroidInjector
    abstract fun waitingConfirmFragment(): WaitingConfirmFragment

    @ContributesAndroidInjector
    abstract fun prepaidWaitingConfirmFragment(): PrepaidWaitingConfirmFragment

    @ContributesAndroidInjector
    abstract fun completeTransactionFragment(): CompleteTransactionFragment

    @ContributesAndroidInjector
    abstract fun infoTransactionFragment(): InfoTransactionFragment

    @ContributesAndroidInjector
    abstract fun cancelTransactionFragment(): CancelTransactionFragment

    /**
     * ErrorDialogFragment is injectable in ListRoutesActivity; the other activities declared here
     * have no injector for it.
     */
    @ContributesAndroidInjector
    abstract fun errorDialogFragment(): ErrorDialogFragment
}

/**
 * Fragments of MenuItemActivity.
 */
@Module
abstract class MenuItemFragments {

    @ContributesAndroidInjector
    abstract fun termsConditionsFragment(): TermsConditionsFragment

    @ContributesAndroidInjector
    abstract fun privacyPolicyFragment(): PrivacyPolicyFragment

    @ContributesAndroidInjector
    abstract fun profileFragment(): ProfileFragment

    @ContributesAndroidInjector
    abstract fun changePasswordFragment(): ChangePasswordFragment

    /**
     * A second injector for TruckSelectionFragment, resolved against MenuItemActivity's
     * subcomponent.
     */
    @ContributesAndroidInjector
    abstract fun truckSelectionFragment(): TruckSelectionFragment

    @ContributesAndroidInjector
    abstract fun truckRegistrationFragment(): TruckRegistrationFragment

    @ContributesAndroidInjector
    abstract fun languageSettingsFragment(): LanguageSettingsFragment

    @ContributesAndroidInjector
    abstract fun receiptFragment(): ReceiptFragment

    /**
     * The filter and its address, brand and country selection screens all resolve
     * MenuItemActivity's router.
     */
    @ContributesAndroidInjector
    abstract fun filterFragment(): FilterFragment

    @ContributesAndroidInjector
    abstract fun addressSelectionFragment(): AddressSelectionFragment

    @ContributesAndroidInjector
    abstract fun brandSelectionFragment(): BrandSelectionFragment

    @ContributesAndroidInjector
    abstract fun countrySelectionFragment(): CountrySelectionFragment
}

/**
 * Fragments of FullScreenActivity.
 */
@Module
abstract class FullScreenFragments {

    /**
     * These three screens are injectable only through FullScreenActivity's subcomponent among the
     * activities declared here.
     */
    @ContributesAndroidInjector
    abstract fun confirmWaitingTransactionFragment(): ConfirmWaitingTransactionFragment

    @ContributesAndroidInjector
    abstract fun denyConfirmFragment(): DenyConfirmFragment

    @ContributesAndroidInjector
    abstract fun truckInProcessingFragment(): TruckInProcessingFragment
}

/**
 * Fragments of RoutePlanningActivity.
 */
@Module
abstract class RoutePlanningFragments {

    /**
     * Both planning fragments resolve their view models against RoutePlanningActivity's
     * subcomponent.
     */
    @ContributesAndroidInjector
    abstract fun routePlanningFragment(): RoutePlanningFragment

    @ContributesAndroidInjector
    abstract fun routePlanningMapFragment(): RoutePlanningMapFragment
}
