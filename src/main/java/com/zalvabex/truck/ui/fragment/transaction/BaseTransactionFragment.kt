/*
 * Shared base for the transaction screens, tying BaseFragment to a BaseDialogViewModel subtype and
 * implementing LoadingView. Its showSpinner casts the host activity to BaseActivity, and that cast
 * throws for any other host.
 */
package com.zalvabex.truck.ui.fragment.transaction

import com.zalvabex.truck.ui.base.BaseActivity
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.view.contract.LoadingView
import com.zalvabex.truck.viewmodel3.BaseDialogViewModel

abstract class BaseTransactionFragment<T : BaseDialogViewModel> : BaseFragment<T>(), LoadingView {

    override fun showSpinner() {
        (requireActivity() as BaseActivity<*>).requestCallPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val logger = Logger.forClass(BaseTransactionFragment::class.java)
    }
}
