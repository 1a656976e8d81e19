/*
 * Shows a route planning screen on top of BaseLocationActivity. The RoutePlanningViewModel from
 * the injected factory is bound into the inflated layout. On a first launch, the RoutePlanning
 * passed in the intent is handed to that view model, and if it is absent the activity closes
 * itself.
 */
package com.zalvabex.truck.ui.activity.routeplanning

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.ContainerBinding4 as ActivityRoutePlanningBinding
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.location.BaseLocationActivity
import com.zalvabex.truck.di.route.RoutePlanningViewModel

class RoutePlanningActivity: BaseLocationActivity<RoutePlanningViewModel>() {

    override fun initDependencies() {
        // ViewModelProviders scopes the instance to this activity, so a recreated activity gets
        // the same view model back.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RoutePlanningViewModel::class.java)

    }

    override fun setupBinding(binding: ViewDataBinding) {
        val viewBinding = binding as ActivityRoutePlanningBinding
        viewBinding.viewModel = viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_route_planning

    }

    override fun getToolbar(): Toolbar? {
        return findViewById(R.id.toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateToolbar(true, true, false)
        initRoutePlanning(savedInstanceState)
    }

    private fun initRoutePlanning(savedInstanceState: Bundle?) {
        // Runs only on a fresh start, so the plan is not pushed into the retained view model again
        // after recreation.
        if (savedInstanceState == null) {
            val routePlanning = readRoutePlanningExtra()

            if (routePlanning != null) {
                viewModel.showRoutePlanning(routePlanning)
            } else {
                finish()
            }
        }
    }

    private fun readRoutePlanningExtra(): RoutePlanning? {
        // The safe cast gives null both when there are no extras and when the value is not a
        // RoutePlanning, and both cases lead to finish().
        return intent.extras?.get("route_planning_bundle_key") as? RoutePlanning
    }


}
