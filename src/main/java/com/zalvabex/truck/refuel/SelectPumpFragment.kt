/*
 * Pump-selection refuel screen. PumpSelectionPresenter is bound to a FuelBaseBinding, and the
 * onBack callback is forwarded to its navigateBack.
 */
package com.zalvabex.truck.refuel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.FuelBaseBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.ui.base.BaseRefuelFragment
import com.zalvabex.truck.refuel2.PumpSelectionPresenter

class SelectPumpFragment : BaseRefuelFragment<PumpSelectionPresenter>(), BackListener {

    public override fun getLayoutId(): Int = R.layout.fragment_select_pump

    /**
     * Back navigation is decided by the presenter, not the fragment.
     */
    override fun onBack() {
        viewModel.navigateBack()
    }

    override fun initDependencies() {
        // Scoped to this fragment through the injected viewModelFactory, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PumpSelectionPresenter::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        super.setupBinding(viewDataBinding)
        (viewDataBinding as? FuelBaseBinding)?.viewModel = viewModel
    }

    companion object {
        fun newInstance(refuelData: RefuelData): SelectPumpFragment {
            return SelectPumpFragment().apply {
                arguments = Bundle().apply {
                    // The RefuelData travels in the fragment arguments under refuel_data, which
                    // keeps it across fragment recreation.
                    putParcelable("refuel_data", refuelData)
                }
            }
        }
    }
}
