/*
 * Loads the driver's routes and feeds them to a list adapter, reporting progress through an
 * observable view state. loadRoutes passes the current location to the repository, wraps each
 * route in a RouteViewModel, replaces the adapter contents, and records the state of the first
 * live route in routeState. The presenter registers itself as the adapter's selection listener, so
 * a tapped route comes back to onRouteSelected. There it either shows an error page or navigates
 * onward, depending on the route's status. Set location before calling loadRoutes, because it is
 * read only when the request is built.
 */
package com.zalvabex.truck.presenter

import android.location.Location
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.RouteRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.data.network.model.enums.RouteState
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.adapter.RouteListAdapter
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoSingle
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.ErrorPageView
import com.zalvabex.truck.viewmodel2.RouteViewModel
import ru.terrakok.cicerone.Router

class RouteListPresenter(
    application: Application,
    override val router: Router,
    private val routeRepository: RouteRepository,
    override val preferenceManager: SettingsStore
) : BaseLocalizedViewModel(application, router, preferenceManager), RouteListAdapter.RouteSelectionListener {

    /**
     * Holds no value until the first loadRoutes call sets LOADING or UPDATING.
     */
    val viewState: ObservableField<State> = ObservableField()
    var routeState = RouteState.UNDEFINED
    /**
     * Starts empty, so the first load reports LOADING rather than UPDATING.
     */
    val adapter = RouteListAdapter(mutableListOf())
    var location: Location? = null

    enum class State {
        UNDEFINED,
        LOADING,
        EMPTY,
        FILL,
        FAILED,
        UPDATING
    }

    init {
        adapter.listener = this
    }

    fun loadRoutes() {
        val disposable = routeRepository.getRoutes(location)
            .doOnSubscribe {
                // Runs when the request is subscribed, before any result arrives. For example, the
                // first call with 0 items sets LOADING, and a reload after 3 routes were shown
                // sets UPDATING.
                viewState.set(if (adapter.itemCount == 0) State.LOADING else State.UPDATING)
            }
            .applyIoSingle()
            .subscribe({ routes ->
                val list = routes.map { route -> RouteViewModel(route) }.toList()
                // The whole list is replaced on every successful load, not merged.
                adapter.replaceRoutes(list)
                viewState.set(if (list.isEmpty()) State.EMPTY else State.FILL)
                // The state of the first live route, or LOCAL when there is none
                routeState = routes.firstOrNull { route ->
                    RouteState.isLiveRoute(route.status?.name)
                }?.let { RouteState.fromString(it.status?.name) } ?: RouteState.LOCAL
            }) { t ->
                viewState.set(State.FAILED)
                // A failure leaves the adapter's previous routes in place; only viewState changes.
                showError(t)
            }
        // Tracking the subscription lets the base view model dispose it together with its other
        // work.
        compositeDisposable.add(disposable)
    }

    override fun onRouteSelected(route: Route) {
        val state = RouteState.fromString(route.status?.name)
        when (state) {
            // This cast assumes the view implements ErrorPageView, otherwise it throws
            // ClassCastException.
            RouteState.ACTIVE -> (view as ErrorPageView).showErrorPage()
            // ASSIGNED routes open activation with the route as the navigation data; every state
            // other than ACTIVE and ASSIGNED is only logged.
            RouteState.ASSIGNED -> router.navigateTo("ACTIVATE_ROUTE_ACTIVITY", route)
            else -> log.logInfo("onClickRoute: route status - $state; should be defined behaviour for that type of routes")
        }
    }

    companion object {
        private val log = Logger.forClass(RouteListPresenter::class.java)
    }
}
