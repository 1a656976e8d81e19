/*
 * Cancel-transaction refuel screen. A RefuelErrorViewModel is bound to a ButtonPanelBinding and
 * given the fragment's backHandler as its nextRouter, and the back press is turned into
 * viewModel.proceed().
 */
package com.zalvabex.truck.refuel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ButtonPanelBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.ui.base.BaseRefuelFragment
import com.zalvabex.truck.refuel2.RefuelErrorViewModel

class CancelTransactionFragment : BaseRefuelFragment<RefuelErrorViewModel>() {

    public override fun getLayoutId(): Int = R.layout.fragment_cancel_transaction

    /**
     * Back is never passed on: it always calls proceed() and returns true.
     */
    public override fun handleBackPress(): Boolean {
        viewModel.proceed()
        return true
    }

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RefuelErrorViewModel::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        super.setupBinding(viewDataBinding)
        // This is a safe type check, so with any other binding type neither the view model nor
        // nextRouter is set.
        if (viewDataBinding is ButtonPanelBinding) {
            viewDataBinding.viewModel = viewModel
            viewDataBinding.viewModel?.apply {
                nextRouter = backHandler
            }
        }
    }

    companion object {
        fun newInstance(refuelData: RefuelData): CancelTransactionFragment {
            return CancelTransactionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("refuel_data", refuelData)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Turns off the parent fragment's options menu while this screen is started. Nothing
        // happens when there is no parent fragment.
        parentFragment?.setHasOptionsMenu(false)
    }
}
