/*
 * Waiting screen for a prepaid refuel transaction, driven by RefuelPresenter through a
 * RefuelLayoutBinding2. When the back-to-map callback fires, it logs the transaction id and moves
 * the presenter to the map.
 */
package com.zalvabex.truck.refuel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.RefuelLayoutBinding2
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.ui.base.BaseRefuelFragment
import com.zalvabex.truck.viewmodel.refuel.fillup.RefuelPresenter

class PrepaidWaitingConfirmFragment : BaseRefuelFragment<RefuelPresenter>(), BackToMapListener {

    public override fun getLayoutId(): Int = R.layout.fragment_prepaid_waiting_confirm_transaction

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RefuelPresenter::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // The binding gets the presenter only when it is a RefuelLayoutBinding2; otherwise it
        // stays unset.
        super.setupBinding(viewDataBinding)
        (viewDataBinding as? RefuelLayoutBinding2)?.viewModel = viewModel
    }

    override fun onBackToMap(transactionId: Int?) {
        // Uses the logger on BaseFragment's companion; a null id is logged as the text null.
        BaseFragment.logger.logDebug("backToMap: transactionId - $transactionId")
        // The id is only logged, and navigation does not depend on it.
        viewModel.navigateToMap()
    }

    public companion object {
        fun newInstance(refuelData: RefuelData): PrepaidWaitingConfirmFragment {
            return PrepaidWaitingConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("refuel_data", refuelData)
                }
            }
        }
    }
}
