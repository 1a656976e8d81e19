/*
 * Hosts the login flow and opens the login fragment on first creation, with the presenter bound
 * into the layout. An enabled flag, exposed through isInteractive and setInteractive, starts
 * false. It is switched on when a result arrives for request code 273, which also marks the pin as
 * requested.
 */
package com.zalvabex.truck.ui.activity.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ContainerBinding2
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di.route.LoginRedirectPresenter
import com.zalvabex.truck.location.BaseLocationActivity

class LoginActivity : BaseLocationActivity<LoginRedirectPresenter>() {

    /**
     * False until setInteractive(true) is called, for example from onActivityResult.
     */
    private var enabled: Boolean = false

    override fun getLayoutId() = R.layout.activity_login

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    override fun isInteractive(): Boolean = enabled

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[LoginRedirectPresenter::class.java]
    }

    override fun setInteractive(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ContainerBinding2).setViewModel(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any result code for this request, a cancel included, marks the pin as requested and
            // re-enables interaction. Other request codes go to the base class.
            273 ->  {
                setPinRequested(true)
                setInteractive(true)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateToolbar(backNavigation = true, visible = false, searchVisible = false)

        // Skipped when restoring from saved state, so the login fragment is opened only once per
        // fresh start.
        if (savedInstanceState == null) viewModel.openLoginFragment()
    }
}
