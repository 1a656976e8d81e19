/*
 * Completed-transaction refuel screen. RefuelDetailsViewModel is bound to a RefuelStatusBinding,
 * the back-to-map callback sends it to the map, and the parent's options menu is switched off
 * while the screen is started.
 */
package com.zalvabex.truck.refuel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.RefuelStatusBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.ui.base.BaseRefuelFragment
import com.zalvabex.truck.refuel2.RefuelDetailsViewModel

class CompleteTransactionFragment : BaseRefuelFragment<RefuelDetailsViewModel>(), BackToMapListener {

    public override fun getLayoutId(): Int = R.layout.fragment_complete_transaction

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RefuelDetailsViewModel::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // A binding that is not a RefuelStatusBinding is left without a view model.
        super.setupBinding(viewDataBinding)
        (viewDataBinding as? RefuelStatusBinding)?.viewModel = viewModel
    }

    /**
     * The transaction id is ignored; the view model navigates to the map the same way for every
     * value, including null.
     */
    override fun onBackToMap(transactionId: Int?) {
        viewModel.navigateToMap()
    }

    companion object {
        fun newInstance(refuelData: RefuelData): CompleteTransactionFragment {
            return CompleteTransactionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("refuel_data", refuelData)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        parentFragment?.setHasOptionsMenu(false)
    }
}
