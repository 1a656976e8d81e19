/*
 * Runs the change-password screen. It takes ChangePasswordViewModel from the fragment's view-model
 * factory and binds it into the layout as the model. Once the view exists, it sets the app font on
 * the three password input layouts. It shows a success toast when showEmptyState is called. While
 * the screen is started, the window resizes around the soft keyboard, and on stop it switches to
 * pan mode.
 */
package com.zalvabex.truck.ui.account

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.BaseStationBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.view.contract.EmptyStateView
import com.zalvabex.truck.truckselection.ChangePasswordViewModel
import com.google.android.material.textfield.TextInputLayout

class ChangePasswordFragment : BaseFragment<ChangePasswordViewModel>(), EmptyStateView
{
  override fun initDependencies()
  {
    viewModel = ViewModelProviders
        .of(this, this.viewModelFactory)
        .get(ChangePasswordViewModel::class.java)
  }

  override fun getLayoutId() = R.layout.fragment_change_password

  override fun setupBinding(binding: ViewDataBinding)
  {
    // The cast throws ClassCastException if the layout's generated binding is not a
    // BaseStationBinding.
    val stationBinding = binding as BaseStationBinding
    stationBinding.setModel(viewModel)
  }

  override fun onStart()
  {
    super.onStart()
    // In resize mode the layout shrinks to sit above the keyboard while this screen is visible.
    // onStop switches back to pan so later screens do not inherit resize mode.
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
  }

  override fun onStop()
  {
    super.onStop()
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?)
  {
    super.onViewCreated(view, savedInstanceState)

    applyTypeface(view)
  }

  private fun applyTypeface(view: View)
  {
    val typeface = ResourcesCompat.getFont(view.context, R.font.app_font)

    // Each lookup uses ?., so a layout that lacks one of these ids just skips that field.
    view.findViewById<TextInputLayout>(R.id.oldPasswordLayout)?.typeface = typeface
    view.findViewById<TextInputLayout>(R.id.newPasswordLayout)?.typeface = typeface
    view.findViewById<TextInputLayout>(R.id.confirmedPasswordLayout)?.typeface = typeface
  }

  override fun showEmptyState()
  {
    showToast(R.string.change_password_successful_message, 0)
  }

  override fun onDestroyView()
  {
    super.onDestroyView()
  }
}
