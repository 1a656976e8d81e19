/*
 * Shows the login form backed by SmsLoginViewModel. The view model is shared at activity scope and
 * bound to the form layout. Once the view exists, the host's logo is hidden and both input layouts
 * get the app font.
 */
package com.zalvabex.truck.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.FormLayoutBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.presenter.SmsLoginViewModel
import com.google.android.material.textfield.TextInputLayout

class LoginFragment : BaseFragment<SmsLoginViewModel>() {

    // The views are found only once the view exists, so this is called from onViewCreated.
    private fun setFonts(view: View) {
        // Both layouts must exist in fragment_login; a missing id makes findViewById return null
        // and setting typeface then throws.
        view.findViewById<TextInputLayout>(R.id.usernameLayout)
                .typeface = ResourcesCompat.getFont(view.context, R.font.app_font)
        view.findViewById<TextInputLayout>(R.id.passwordLayout)
                .typeface = ResourcesCompat.getFont(view.context, R.font.app_font)
    }

    override fun initDependencies() {
        // Scoped to the activity, so other fragments of the same activity that ask for
        // SmsLoginViewModel this way share this instance and its state.
        viewModel = ViewModelProviders
                .of(requireActivity(), viewModelFactory)[SmsLoginViewModel::class.java]
    }

    /**
     * The cast assumes fragment_login generates a FormLayoutBinding; any other binding throws
     * ClassCastException.
     */
    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as FormLayoutBinding).viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no attached listener the call is skipped and the logo keeps its current visibility.
        listener?.setLogoVisible(false)

        setFonts(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }
}
