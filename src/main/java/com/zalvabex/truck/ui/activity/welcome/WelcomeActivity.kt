/*
 * Start screen that asks SplashViewModel to check the app version, passing the launch intent's
 * extras, as soon as it is created. It has no toolbar, and error handling comes from
 * ErrorHandlingActivity. A retry clears the error state, drops the base URL held by NetworkModule
 * and relaunches the screen.
 */
package com.zalvabex.truck.ui.activity.welcome

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.FrameBinding as ActivityWelcomeBinding
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.ui.base.ErrorHandlingActivity
import com.zalvabex.truck.di.route.SplashViewModel

class WelcomeActivity: ErrorHandlingActivity<SplashViewModel>() {

    /**
     * Backs isInteractive and setInteractive, and stays false until setInteractive(true) is
     * called.
     */
    private var permissionsGranted: Boolean = false

    override fun isInteractive(): Boolean {
        return permissionsGranted
    }

    override fun setInteractive(interactive: Boolean) {
        permissionsGranted = interactive
    }


    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    override fun setupBinding(binding: ViewDataBinding) {
        (binding as ActivityWelcomeBinding).let {
            viewBinding ->
            viewBinding.viewModel = viewModel
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.checkAppVersion(intent.extras)
    }

    override fun onRetry() {
        clearErrorState()

        // Cleared before relaunch, so the relaunched screen starts without the previously held
        // base URL.
        NetworkModule.clearBaseUrl()

        relaunch()
    }


}
