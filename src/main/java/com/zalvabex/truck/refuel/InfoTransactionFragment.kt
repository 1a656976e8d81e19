/*
 * Transaction-info refuel screen. A fragment-scoped RefuelTransactionViewModel is attached to the
 * layout binding when that binding is a DataBindingBase, and newInstance stores the RefuelData
 * under refuel_data.
 */
package com.zalvabex.truck.refuel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.DataBindingBase
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.ui.base.BaseRefuelFragment
import com.zalvabex.truck.refuel2.RefuelTransactionViewModel

class InfoTransactionFragment : BaseRefuelFragment<RefuelTransactionViewModel>() {

    public override fun getLayoutId(): Int = R.layout.fragment_info_transaction

    override fun initDependencies() {
        // ViewModelProviders scopes the view model to this fragment, so the same instance is
        // returned across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RefuelTransactionViewModel::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // The base setup runs before the view model is attached.
        super.setupBinding(viewDataBinding)
        (viewDataBinding as? DataBindingBase)?.viewModel = viewModel
    }

    companion object {
        fun newInstance(refuelData: RefuelData): InfoTransactionFragment {
            return InfoTransactionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("refuel_data", refuelData)
                }
            }
        }
    }
}
