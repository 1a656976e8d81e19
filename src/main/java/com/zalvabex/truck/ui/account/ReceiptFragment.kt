/*
 * Shows one receipt. newInstance stores the receipt string in the fragment's arguments.
 * setupBinding binds ReceiptViewModel into the layout's WebLayoutBinding and then passes that
 * stored string to the view model as the receipt id.
 */
package com.zalvabex.truck.ui.account

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.WebLayoutBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.truckselection.ReceiptViewModel

class ReceiptFragment : BaseFragment<ReceiptViewModel>()
{
  companion object Factory
  {

    private val logger = Logger.forClass(ReceiptFragment::class.java)

    // Use this factory so the string lands under RECEIPT_DATA, the key setupBinding reads back.
    // Arguments survive fragment re-creation, so the id is kept too.
    fun newInstance(data: String): ReceiptFragment
    {
      val fragment = ReceiptFragment()
      val arguments = Bundle()
      arguments.putString("RECEIPT_DATA", data)
      fragment.arguments = arguments
      return fragment
    }
  }

  override fun initDependencies()
  {
    viewModel = ViewModelProviders
        .of(this, this.viewModelFactory)
        .get(ReceiptViewModel::class.java)
  }

  override fun getLayoutId() = R.layout.fragment_receipt

  override fun setupBinding(binding: ViewDataBinding)
  {
    val wasteBinding = binding as WebLayoutBinding
    wasteBinding.setViewModel(viewModel)
    // This is null when the fragment was built without newInstance or without that key. The view
    // model then receives null.
    viewModel.setReceiptId(arguments?.getString("RECEIPT_DATA"))
  }

  override fun onDestroyView()
  {
    super.onDestroyView()
  }
}
