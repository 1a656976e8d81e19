/*
 * Shows the confirmation-code screen. newInstance stores the PinCodeData in the arguments, and
 * setupBinding hands it to a fragment-scoped PinCodePresenter, then binds that presenter to the
 * layout. The logo is shown through listener while the fragment is started and hidden again on
 * stop.
 */
package com.zalvabex.truck.pin

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.RecyclerListBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.ui.base.Refreshable
import com.zalvabex.truck.ui.pincode.PinCodePresenter

class ConfirmationCodeFragment : BaseFragment<PinCodePresenter>(), Refreshable {

    override fun getLayoutId(): Int = R.layout.fragment_confirmation_code

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PinCodePresenter::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // This runs before the binding gets its view model, so the presenter already holds the
        // data when the layout first reads it. The value is null if the fragment was built without
        // newInstance or with null data.
        viewModel.setPinCodeData(arguments?.getParcelable("PIN_CODE_DATA_KEY"))
        (viewDataBinding as RecyclerListBinding).viewModel = viewModel
    }

    companion object {
        fun newInstance(data: PinCodeData?): ConfirmationCodeFragment {
            return ConfirmationCodeFragment().apply {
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
