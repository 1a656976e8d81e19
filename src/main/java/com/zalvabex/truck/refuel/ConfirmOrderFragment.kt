/*
 * Order-confirmation refuel screen. It binds a PrepaidRefuelViewModel to a RefuelLayoutBindingBase
 * and maps the next and back callbacks onto it, with the arguments carrying RefuelData under
 * refuel_data.
 */
package com.zalvabex.truck.refuel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.RefuelLayoutBindingBase
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.ui.base.BaseRefuelFragment
import com.zalvabex.truck.refuel2.PrepaidRefuelViewModel

class ConfirmOrderFragment : BaseRefuelFragment<PrepaidRefuelViewModel>(), NextListener, BackListener {

    override fun getLayoutId(): Int = R.layout.fragment_confirm_order

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PrepaidRefuelViewModel::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // The base binding setup runs first; the view model is attached only if the binding type
        // matches.
        super.setupBinding(viewDataBinding)
        (viewDataBinding as? RefuelLayoutBindingBase)?.viewModel = viewModel
    }

    /**
     * Next triggers loadLimits on the view model, and the fragment does no navigation of its own.
     */
    override fun onNext() {
        viewModel.loadLimits()
    }

    /**
     * Back is decided by the view model's navigateBack.
     */
    override fun onBack() {
        viewModel.navigateBack()
    }

    companion object {
        fun newInstance(refuelData: RefuelData): ConfirmOrderFragment {
            return ConfirmOrderFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("refuel_data", refuelData)
                }
            }
        }
    }

}
