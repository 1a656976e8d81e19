/*
 * Shows the fingerprint screen with a fragment-scoped RedirectPresenter, fed from the same
 * PIN_CODE_DATA_KEY argument as the confirmation-code screen. The logo is toggled through listener
 * between onStart and onStop.
 */
package com.zalvabex.truck.pin

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ButtonImageTextBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.ui.pincode.RedirectPresenter

class FingerprintFragment : BaseFragment<RedirectPresenter>() {

    override fun getLayoutId(): Int = R.layout.fragment_fingerprint

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RedirectPresenter::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // The data defaults to null from newInstance. The hard cast below throws
        // ClassCastException unless fragment_fingerprint generates a ButtonImageTextBinding.
        viewModel.setPinCodeData(arguments?.getParcelable("PIN_CODE_DATA_KEY"))
        (viewDataBinding as ButtonImageTextBinding).viewModel = viewModel
    }

    companion object {
        fun newInstance(data:PinCodeData? = null): FingerprintFragment {
            return FingerprintFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PIN_CODE_DATA_KEY", data)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        listener?.setLogoVisible(true)
    }

    override fun onStop() {
        super.onStop()
        listener?.setLogoVisible(false)
    }
}
