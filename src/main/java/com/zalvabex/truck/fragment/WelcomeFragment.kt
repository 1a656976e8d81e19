/*
 * Shows the welcome screen backed by LanguagePresenter. After the base view setup, the presenter
 * fills the bound list view with the language list using the fragment's resources. It also
 * receives the host activity's intent extras as saved state.
 */
package com.zalvabex.truck.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.AbstractRouteBinding as FragmentWelcomeBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.presenter.LanguagePresenter
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.util.Logger

class WelcomeFragment : BaseFragment<LanguagePresenter>() {

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LanguagePresenter::class.java)
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as FragmentWelcomeBinding).setViewModel(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setupLanguageList(resources, (binding as FragmentWelcomeBinding).list)
        // The extras are null when the intent carries none, so savedState may be set to null here.
        viewModel.savedState = requireActivity().intent?.extras
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_welcome

    companion object {
        private val logger = Logger.forClass(WelcomeFragment::class.java)
    }
}
