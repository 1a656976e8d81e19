/*
 * Station list tab that feeds device locations from the EventBus into its StationListViewModel.
 * The base class registers this fragment on the bus between onStart and onStop, and both handlers
 * run on the main thread in posting order. Only a last-known-location event with a non-null
 * location updates the view model; plain location changes are only stored in lastLocation. onStart
 * also asks the host activity to start getting location.
 */
package com.zalvabex.truck.fragment

import android.location.Location
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.ListScreenBinding
import com.zalvabex.truck.eventbus.LastKnownLocationEvent
import com.zalvabex.truck.eventbus.LocationEvent
import com.zalvabex.truck.eventbus.LocationEventsCallbacks
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.ui.base.Dismissable
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.presenter.StationListViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StationListFragment : BaseStationListFragment<StationListViewModel>(),
    LocationEventsCallbacks , Dismissable{
    /**
     * Latest location from either event, null included.
     */
    private var lastLocation: Location? = null
    companion object {
        
        private val log = Logger.forClass(StationListFragment::class.java)
    }

    override fun initDependencies() {
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(
                StationListViewModel::class.java
            )
    }

    /**
     * Always consumes the back press, passing it on only if the listener is a ViewHost.
     */
    override fun handleBackPress(): Boolean {
        (listener as? BaseFragment.ViewHost)?.showMapTab()
            return true
    }

    public override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ListScreenBinding).viewModel = viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_station_list
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so a
     * handler never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    override fun onLastKnownLocationGot(lastKnownLocationEvent: LastKnownLocationEvent) {
        lastLocation = lastKnownLocationEvent.location
        log.logDebug("onLastKnownLocationGot: lastKnownLocationEvent - " + lastKnownLocationEvent)
        val location = lastKnownLocationEvent.location
        // A null location only logs a warning; the view model is not called.
        if (location != null) {
            viewModel.onLocationUpdated(location)
        } else {
            log.logWarning("onLastKnownLocationGot: last known location is NULL")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    override fun onLocationChanged(locationEvent: LocationEvent) {
        lastLocation = locationEvent.location
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, so the base class has already registered this fragment on the
        // EventBus when location updates start.
        startLocationUpdates()
    }

    override fun onRetryRequested() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
