/*
 * Shows a processing message bound to SplashViewModel. newInstance stores the message, which may
 * be null, under its key. loadArguments copies it into the view model's versionState on first
 * creation only. handleBackPress always returns true, marking every back press as handled.
 */
package com.zalvabex.truck.ui.fragment.transaction

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.WarningDialogBinding3
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel3.SplashViewModel

class TruckInProcessingFragment : BaseTransactionFragment<SplashViewModel>() {

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    override fun loadArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // A null message or missing arguments sets null on versionState.
            viewModel.versionState.set(arguments?.getString(MESSAGE_KEY))
        }
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as WarningDialogBinding3).setViewModel(viewModel)
    }

    override fun getLayoutId(): Int = R.layout.fragment_truck_in_processing

    override fun handleBackPress(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val MESSAGE_KEY = "message_key"

        private val logger = Logger.forClass(TruckInProcessingFragment::class.java)

        fun newInstance(message: String?): TruckInProcessingFragment {
            val fragment = TruckInProcessingFragment()
            // bundleOf() with no pairs gives an empty Bundle, which is filled and attached here.
            bundleOf().let {
                it.putString(MESSAGE_KEY, message)
                fragment.arguments = it
            }

            return fragment
        }
    }
}
