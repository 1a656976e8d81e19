/*
 * Hosts the terms and conditions screen. It takes TermsConditionsViewModel from the fragment's
 * view-model factory and sets it on the layout's WebViewBinding, so the content comes from that
 * view model.
 */
package com.zalvabex.truck.ui.account

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.WebViewBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.truckselection.TermsConditionsViewModel

class TermsConditionsFragment : BaseFragment<TermsConditionsViewModel>()
{
  override fun initDependencies()
  {
    viewModel = ViewModelProviders
        .of(this, this.viewModelFactory)
        .get(TermsConditionsViewModel::class.java)
  }

  override fun getLayoutId() = R.layout.fragment_terms_conditions

  override fun setupBinding(binding: ViewDataBinding)
  {
    // The cast throws ClassCastException if fragment_terms_conditions does not generate a
    // WebViewBinding.
    val termsBinding = binding as WebViewBinding
    termsBinding.setViewModel(viewModel)
  }

  override fun onDestroyView()
  {
    super.onDestroyView()
  }
}
