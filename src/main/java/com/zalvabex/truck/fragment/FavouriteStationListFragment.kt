/*
 * Loads and shows stations around the device's location. A fragment-scoped StationsPresenter is
 * bound to the list layout. Location updates are requested on each start, and station loading is
 * driven by EventBus location events. Ordinary location changes are ignored, and only a
 * last-known-location event that carries a location makes the presenter load stations there.
 */
package com.zalvabex.truck.fragment

import android.location.Location
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ListBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.eventbus.LastKnownLocationEvent
import com.zalvabex.truck.eventbus.LocationEvent
import com.zalvabex.truck.eventbus.LocationEventsCallbacks
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.ui.base.Dismissable
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.presenter.StationsPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FavouriteStationListFragment : BaseStationListFragment<StationsPresenter>(),
        LocationEventsCallbacks, Dismissable {

    companion object Factory {
        private val LOG = Logger.forClass(FavouriteStationListFragment::class.java)
    }

    /**
     * Back is always consumed here. It only asks the listener to show the map tab, when the listener is a
     * ViewHost.
     */
    override fun handleBackPress(): Boolean {
        (listener as? BaseFragment.ViewHost)?.showMapTab()
        return true
    }

    override fun initDependencies() {
        // Scoped to this fragment, so each fragment instance gets its own presenter, unlike
        // LoginFragment, which scopes its view model to the activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[StationsPresenter::class.java]
    }

    /**
     * The cast assumes the layout from getLayoutId generates a ListBinding; any other binding type
     * throws ClassCastException.
     */
    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ListBinding).viewModel = viewModel
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued after the posting call even when posted
     * from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    override fun onLocationChanged(locationEvent: LocationEvent) {
        /* do nothing */
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    override fun onLastKnownLocationGot(lastKnownLocationEvent: LastKnownLocationEvent) {
        LOG.logDebug("onLastKnownLocationGot: lastKnownLocationEvent - $lastKnownLocationEvent")

        val lastKnownLocation: Location? = lastKnownLocationEvent.location

        // A null location loads nothing and only logs a warning, so the list keeps whatever it
        // showed before.
        if (lastKnownLocation != null) {
            viewModel.loadStationsAt(lastKnownLocation)
        } else {
            LOG.logWarning("onLastKnownLocationGot: last known location is NULL")
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart, so each return to the foreground asks for location again.
        startLocationUpdates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_favourite_station_list
    }

    /**
     * Retry is a no-op here.
     */
    override fun onRetryRequested() {
        // perform nothing
    }
}
