/*
 * Shows a route planning form whose layout is bound to a RoutePlanningViewModel, handing that view
 * model the RoutePlanning passed in through newInstance's argument bundle. newInstance stores the
 * planning under a string key, and setupBinding reads it back before attaching the view model to
 * the binding, so the view model already holds the planning when the layout first binds to it. The
 * dismissDialog and showEmpty hooks show or hide the soft keyboard for the autoCompleteInput
 * field.
 */
package com.zalvabex.truck.routeplanning

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.AbstractFormBinding as FragmentRoutePlanningBinding
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.util.hideKeyboard
import com.zalvabex.truck.util.showKeyboard
import com.zalvabex.truck.routeplanning2.RoutePlanningViewModel

class RoutePlanningFragment : BaseFragment<RoutePlanningViewModel>() {

    private fun setupRoutePlanning() {
        // This key must match newInstance. Without arguments, routePlanning is set to null.
        viewModel.routePlanning = arguments?.getParcelable("route_planning_bundle_key")
    }

    override fun getLayoutId() = R.layout.fragment_route_planning

    override fun initDependencies() {
        // The view model is scoped to this fragment, so it survives configuration changes, and it
        // must be set here before setupBinding uses it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RoutePlanningViewModel::class.java)
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // Runs before the binding receives the view model, so bound expressions see the planning
        // on their first evaluation.
        setupRoutePlanning()
        (viewDataBinding as FragmentRoutePlanningBinding).viewModel = viewModel
    }

    override fun dismissDialog() {
        // Handler() posts to the current thread's looper, so showKeyboard runs about 250 ms after
        // dismissDialog returns; if the view is gone by then, view? gives null and that null is
        // passed on.
        Handler().postDelayed({
            showKeyboard(this, view?.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteInput))
        }, 250L)
    }

    override fun showEmpty() {
        hideKeyboard(view?.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteInput))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(routePlanning: RoutePlanning): RoutePlanningFragment {
            val routePlanningFragment = RoutePlanningFragment()
            val bundle = Bundle()
            bundle.putParcelable("route_planning_bundle_key", routePlanning)
            routePlanningFragment.arguments = bundle
            return routePlanningFragment
        }
    }
}
