/*
 * Screen shown while a refuel transaction waits for confirmation. It binds a FillUpPresenter to
 * the layout when the binding is a RoutePlanningBinding.
 */
package com.zalvabex.truck.refuel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.RoutePlanningBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.ui.base.BaseRefuelFragment
import com.zalvabex.truck.refuel2.FillUpPresenter

class WaitingConfirmFragment : BaseRefuelFragment<FillUpPresenter>() {

    public override fun getLayoutId(): Int = R.layout.fragment_waiting_confirm_transaction

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[FillUpPresenter::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // With any other binding type the presenter stays detached from the layout.
        super.setupBinding(viewDataBinding)
        (viewDataBinding as? RoutePlanningBinding)?.viewModel = viewModel
    }

    companion object {
        /**
         * Whatever the parameter is called, the data is stored under refuel_data like on the other
         * refuel screens.
         */
        fun newInstance(limitData: RefuelData): WaitingConfirmFragment {
            return WaitingConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("refuel_data", limitData)
                }
            }
        }
    }
}
