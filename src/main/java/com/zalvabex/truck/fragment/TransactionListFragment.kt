/*
 * Shows a paged transaction list through TransactionListPresenter, which is created per fragment
 * from the injected factory. newInstance stores a boolean argument. Binding setup reads it into
 * the presenter's loadAll flag and gives the presenter the back handler as its next router.
 * onStart then uses the same flag to choose between an immediate reload and a delayed load that
 * runs only if the list is empty. Back presses switch the host to its map tab.
 */
package com.zalvabex.truck.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ProgressListBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.presenter.TransactionListPresenter
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.base.BaseChildFragment
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.util.hideKeyboard
import com.zalvabex.truck.view.contract.SelectionView

class TransactionListFragment : BaseChildFragment<TransactionListPresenter>(), SelectionView {

    /**
     * Forwards to the presenter's first-page load; note that the restore flag goes first and the
     * optional single transaction id second, the reverse of this method's parameter order.
     */
    fun applyFilter(singleTransactionId: Int? = null, isRestoredRequest: Boolean = true) {
        viewModel.loadFirstPage(isRestoredRequest, singleTransactionId)
    }

    private fun getWaitingTrxArg(): Boolean {
        // A missing arguments bundle or a missing key both yield false.
        return arguments?.getBoolean(WAITING_TRX_KEY) ?: false
    }

    override fun selectItem(position: Int) {
        val activity = requireActivity()
        if (activity is ListRoutesActivity) {
            activity.setRefuelingBadgeCount(position)
        }
    }

    override fun handleBackPress(): Boolean {
        // If the listener is null or not a ViewHost, no tab switch happens, but true is still
        // returned, so the press is consumed either way.
        val viewHost = listener as? BaseFragment.ViewHost
        viewHost?.showMapTab()
        return true
    }

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TransactionListPresenter::class.java)
    }

    private var waitingTrx: Boolean = false

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // Cached in a field so onStart can branch on it without reading the arguments again.
        waitingTrx = getWaitingTrxArg()
        viewModel.loadAll.set(waitingTrx)
        viewModel.nextRouter = backHandler
        (viewDataBinding as ProgressListBinding).setViewModel(viewModel)
    }

    override fun onStart() {
        super.onStart()
        // Waiting mode forces a reload. Otherwise the load is posted 200 ms later and skipped if
        // data is already present. If the view is null at this point, the delayed load is never
        // scheduled.
        if (waitingTrx) viewModel.reloadFirstPage() else view?.postDelayed({ viewModel.loadIfEmpty() }, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listener?.setSearchVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun hideKeyboard() {
        (activity as ListRoutesActivity).hideKeyboard(view)
    }

    override fun getLayoutId(): Int = R.layout.fragment_transaction_list

    companion object {

        private const val WAITING_TRX_KEY = "waiting_trx_key"

        fun newInstance(waitingTrx: Boolean): TransactionListFragment {
            val fragment = TransactionListFragment()
            val args = Bundle()
            args.putBoolean(WAITING_TRX_KEY, waitingTrx)
            fragment.arguments = args
            return fragment
        }
    }
}
