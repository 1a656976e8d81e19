/*
 * Hosts the truck registration screen. It takes TruckRegisterViewModel from the fragment's
 * view-model factory and sets it on the layout's InputDialogBinding, where the input and its
 * actions are wired.
 */
package com.zalvabex.truck.ui.account

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.InputDialogBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.truckselection.TruckRegisterViewModel

class TruckRegistrationFragment : BaseFragment<TruckRegisterViewModel>()
{
  override fun initDependencies()
  {
    viewModel = ViewModelProviders
        .of(this, this.viewModelFactory)
        .get(TruckRegisterViewModel::class.java)
  }

  override fun getLayoutId() = R.layout.fragment_truck_registration

  override fun setupBinding(binding: ViewDataBinding)
  {
    // The cast throws ClassCastException if fragment_truck_registration does not generate an
    // InputDialogBinding.
    val inputBinding = binding as InputDialogBinding
    inputBinding.setViewModel(viewModel)
  }

  override fun onDestroyView()
  {
    super.onDestroyView()
  }
}
