/*
 * Shows the deny confirmation screen for a transaction through CancelTransactionViewModel.
 * newInstance packs the Transaction into the arguments. loadArguments copies it into the view
 * model's transaction field on first creation only, so a restored fragment keeps the value its
 * retained view model holds.
 */
package com.zalvabex.truck.ui.fragment.transaction

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ProfileStatusBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel3.CancelTransactionViewModel

class DenyConfirmFragment : BaseTransactionFragment<CancelTransactionViewModel>() {

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CancelTransactionViewModel::class.java)
    }

    override fun loadArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // If the arguments or the key are missing, null is set on the transaction field.
            viewModel.transaction.set(arguments?.getParcelable(TRANSACTION_KEY))
        }
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ProfileStatusBinding).setViewModel(viewModel)
    }

    override fun getLayoutId(): Int = R.layout.fragment_deny_confirm_layout

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Same key text as the confirm screen uses, but each class reads only its own arguments.
         */
        private const val TRANSACTION_KEY = "transaction_key"

        private val logger = Logger.forClass(DenyConfirmFragment::class.java)

        fun newInstance(transaction: Transaction): DenyConfirmFragment {
            val fragment = DenyConfirmFragment()
            val args = Bundle()
            args.putParcelable(TRANSACTION_KEY, transaction)
            fragment.arguments = args
            return fragment
        }
    }
}
