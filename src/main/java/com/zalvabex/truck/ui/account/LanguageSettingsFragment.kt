/*
 * Hosts the language settings screen. It takes LanguageViewModel from the fragment's view-model
 * factory and hands it to the layout's SelectionListBinding, so the list and its actions come from
 * the layout and the view model.
 */
package com.zalvabex.truck.ui.account

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.SelectionListBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.truckselection.LanguageViewModel

class LanguageSettingsFragment : BaseFragment<LanguageViewModel>()
{
  override fun initDependencies()
  {
    viewModel = ViewModelProviders
        .of(this, this.viewModelFactory)
        .get(LanguageViewModel::class.java)
  }

  override fun getLayoutId() = R.layout.fragment_language_settings

  override fun setupBinding(binding: ViewDataBinding)
  {
    // The cast throws ClassCastException if fragment_language_settings does not generate a
    // SelectionListBinding.
    val langBinding = binding as SelectionListBinding
    langBinding.setViewModel(viewModel)
  }

  override fun onDestroyView()
  {
    super.onDestroyView()
  }
}
