/*
 * Hosts the profile screen. It takes ProfileViewModel from the fragment's view-model factory and
 * fills two binding variables from it.
 */
package com.zalvabex.truck.ui.account

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ActivityBaseBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.station.detail.UserInfo
import com.zalvabex.truck.truckselection.ProfileViewModel

class ProfileFragment : BaseFragment<ProfileViewModel>()
{
  override fun initDependencies()
  {
    viewModel = ViewModelProviders
        .of(this, this.viewModelFactory)
        .get(ProfileViewModel::class.java)
  }

  override fun getLayoutId() = R.layout.fragment_profile

  override fun setupBinding(binding: ViewDataBinding)
  {
    val profileBinding = binding as ActivityBaseBinding
    // The one view model feeds both variables: itself as the driver data, and its currentUser
    // wrapped in a new UserInfo as the user data. A new UserInfo is made on each setupBinding
    // call.
    profileBinding.setDriverData(viewModel)
    profileBinding.setUserData(UserInfo(viewModel.currentUser))
  }

  override fun onDestroyView()
  {
    super.onDestroyView()
  }
}
