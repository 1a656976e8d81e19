/*
 * Shared base for station list fragments. It opens station details through the injected navigator
 * chooser, with itself as the chooser's listener, and reaches into the hosting activity to control
 * location. Between onStart and onStop it is registered on the default EventBus, so subclasses can
 * declare @Subscribe handlers. onStart also re-enables parent interaction, which refreshStations
 * disables.
 */
package com.zalvabex.truck.fragment

import com.zalvabex.truck.model.Station
import com.zalvabex.truck.navigation.NavigatorChooser
import com.zalvabex.truck.location.BaseLocationActivity
import com.zalvabex.truck.ui.base.BaseChildFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.StationDetailView
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

abstract class BaseStationListFragment<VM : BaseLocalizedViewModel> : BaseChildFragment<VM>(), StationDetailView, NavigatorChooser.ChooserListener {
    companion object {
        private val log = Logger.forClass(BaseStationListFragment::class.java)
    }

    @Inject
    public lateinit var navigatorChooser: NavigatorChooser

    /**
     * Unlike the two helpers below, this uses a hard cast, so it throws when the host is absent or
     * is not a BaseLocationActivity.
     */
    protected fun getLocationSubject(): io.reactivex.subjects.BehaviorSubject<Boolean> =
        (activity as BaseLocationActivity<*>).grantedSubject

    protected fun startLocationUpdates() {
        (activity as? BaseLocationActivity<*>)?.startGettingLocation()
    }

    protected fun stopLocationUpdates() {
        (activity as? BaseLocationActivity<*>)?.resumeGettingLocationIfDisposed()
    }

    override fun showStationDetail(station: Station) {
        navigatorChooser.navigate(station,this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refreshStations() {
        disableParentInteraction()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        enableParentInteraction()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
