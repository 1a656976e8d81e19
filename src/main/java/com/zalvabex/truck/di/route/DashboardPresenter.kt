/*
 * Backs the dashboard by publishing the stored driver and truck, the pending transaction count and
 * whether an active route exists through LiveData fields the view observes. attachView runs the
 * base attach first, then loads driver, truck and pending count in that order. loadActiveRoutes is
 * a separate call. Repository calls are wrapped by ioSingle or ioObservable before subscribing.
 * Each subscription is added to compositeDisposable, and its errors go to showError. Some checks
 * read settings or block on a repository result so they can answer at once.
 */
package com.zalvabex.truck.di.route

import androidx.lifecycle.MutableLiveData
import com.zalvabex.truck.Application
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.RouteRepository
import com.zalvabex.truck.repository.api.TransactionRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.enum_.Role
import com.zalvabex.truck.util.ioObservable
import com.zalvabex.truck.util.ioSingle
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import com.zalvabex.truck.view.contract.ErrorView
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

class DashboardPresenter(
    application: Application,
    router: Router,
    localSupportPhoneRepository: AppDataRepository,
    private val api: DriverApi2,
    preferenceManager: SettingsStore,
    userRepository: UserRepository,
    private val localUserRepository: UserRepository,
    private val transactionRepository: TransactionRepository,
    private val routeRepository: RouteRepository,
    truckRepository: TruckRepository
) : AuthenticatedTruckViewModel(
    application, router,
    localSupportPhoneRepository,
    userRepository, truckRepository, preferenceManager
) {

    /**
     * loadDriver and loadTruck fill these with setValue, which LiveData only allows on the main
     * thread, while the subscription callbacks use postValue instead.
     */
    val truckLiveData = MutableLiveData<Truck>()
    val driverLiveData = MutableLiveData<Driver>()
    val pendingCountLiveData = MutableLiveData<Int>()
    val routeActiveLiveData = MutableLiveData<Boolean>()
    /**
     * True when the active route result has a count of zero: a count of 0 posts true and a count
     * of 3 posts false.
     */
    val emptyRouteLiveData = MutableLiveData<Boolean>()

    private fun loadDriver() {
        driverLiveData.setValue(preferenceManager.driver)
    }

    override fun onViewReady() {
        router.navigateTo("MENU_ITEM_ACTIVITY", "SEARCH_FRAGMENT_AUTH")
    }

    override fun attachView(baseView: ErrorView) {
        super.attachView(baseView)
        loadDriver()
        loadTruck()
        loadPendingCount()
    }

    override fun onLoggedOut() {
        router.newRootScreen("MAIN_NO_AUTH_ACTIVITY")
    }

    fun loadActiveRoutes() {
        val disposable = ioSingle(routeRepository.getActiveRoute())
            .subscribe({ activeRoutes -> emptyRouteLiveData.postValue(activeRoutes.count == 0) }, { this.showError(it) })
        disposable.addTo(compositeDisposable)
    }

    fun isRouteStarted(): Boolean {
        // A route counts as started when settings return a non-null station filter for the
        // argument true. SearchPresenter asks the same question with false.
        return preferenceManager.getStationFilter(true) != null
    }

    fun isShiftActive(): Boolean {
        // blockingGet waits on the calling thread for the repository's single result and rethrows
        // its error if it fails.
        return localUserRepository.isLoggedIn().blockingGet()
    }

    fun hasRoutePermission(): Boolean {
        return localUserRepository.getUserRoles().blockingGet().contains(Role.ROUTE_READ.name)
    }

    fun loadTruck() {
        truckLiveData.setValue(preferenceManager.truck)
    }

    fun updateTruckWith(update: (Truck?) -> Unit) {
        update(preferenceManager.truck)
    }

    fun loadPendingCount() {
        // With no active shift no request is made, and pendingCountLiveData keeps whatever value
        // it had before.
        if (isShiftActive()) {
            val disposable = ioObservable(transactionRepository.getTransactionCount())
                .subscribe({ pendingCountLiveData.postValue(it) }, { this.showError(it) })
            disposable.addTo(compositeDisposable)
        }
    }
}
