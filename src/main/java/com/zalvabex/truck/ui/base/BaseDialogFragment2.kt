/*
 * Builds a full-screen, non-cancellable dialog from a data-binding layout, leaving view-model
 * setup, binding and argument loading to subclasses. initViews runs first so the view model exists
 * before setupBinding, and loadArguments runs after the views are bound.
 */
package com.zalvabex.truck.ui.base

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.viewmodel.BindingViewModel

abstract class BaseDialogFragment2<VM : BindingViewModel> : BaseDialogFragment<VM>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        initViews()
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
        setupBinding(binding!!)
        loadArguments(savedInstanceState)

        // A no-title black theme plus a MATCH_PARENT window layout makes the dialog fill the
        // screen.
        val dialog = Dialog(context!!, android.R.style.Theme_Black_NoTitleBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.setContentView(binding!!.root)

        // The status bar colour can only be set from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog.window?.statusBarColor = ContextCompat.getColor(dialog.context, R.color.welcome_frame_color)
        }

        // Neither the back key nor a tap outside closes the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * Hook run after binding; does nothing unless overridden.
     */
    open fun loadArguments(savedInstanceState: Bundle?) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
