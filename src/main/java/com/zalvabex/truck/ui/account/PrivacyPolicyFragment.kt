/*
 * Hosts the privacy policy screen. It takes TermsViewModel from the fragment's view-model factory
 * and sets it on the layout's WebViewBinding2, so the content shown comes from that view model.
 */
package com.zalvabex.truck.ui.account

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.WebViewBinding2
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.truckselection.TermsViewModel

class PrivacyPolicyFragment : BaseFragment<TermsViewModel>()
{
  override fun initDependencies()
  {
    viewModel = ViewModelProviders
        .of(this, this.viewModelFactory)
        .get(TermsViewModel::class.java)
  }

  override fun getLayoutId() = R.layout.fragment_privacy_policy

  override fun setupBinding(binding: ViewDataBinding)
  {
    // The cast throws ClassCastException if fragment_privacy_policy does not generate a
    // WebViewBinding2.
    val termsBinding = binding as WebViewBinding2
    termsBinding.setViewModel(viewModel)
  }

  override fun onDestroyView()
  {
    super.onDestroyView()
  }
}
