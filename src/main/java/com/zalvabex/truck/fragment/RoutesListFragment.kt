/*
 * Child screen listing routes, backed by a RouteListPresenter from the fragment-scoped provider.
 * setupBinding gives the presenter the hosting ListRoutesActivity's last location before binding
 * it, and onStart asks it to load routes, so routes load again each time the fragment starts. An
 * error leads to the map tab through the activity, and a back press through the ViewHost listener.
 */
package com.zalvabex.truck.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.FragmentRoutesListBinding
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.base.BaseChildFragment
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.view.contract.ErrorPageView
import com.zalvabex.truck.presenter.RouteListPresenter

class RoutesListFragment : BaseChildFragment<RouteListPresenter>(),ErrorPageView {

    override fun initDependencies() {
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(RouteListPresenter::class.java)
    }

    public override fun setupBinding(viewDataBinding: ViewDataBinding) {
        if (viewDataBinding is FragmentRoutesListBinding) {
            // The location stays null when the host is not a ListRoutesActivity or has no last
            // location yet.
            viewModel.location = (activity as? ListRoutesActivity)?.lastLocation
            viewDataBinding.viewModel = viewModel
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_routes_list
    }

    override fun onStart() {
        super.onStart()
        viewModel.loadRoutes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the host's search while this list is shown.
        listener?.setSearchVisible(false)
    }

    override fun showErrorPage() {
        (activity as? ListRoutesActivity)?.openMapTab()
    }

    /**
     * Always consumes the back press and hands it to the listener if that listener is a
     * ViewHost.
     */
    override fun handleBackPress(): Boolean {
        (listener as? BaseFragment.ViewHost)?.showMapTab()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
