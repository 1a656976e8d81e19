package com.zalvabex.truck.ui.activity.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.ViewIds
import com.zalvabex.truck.binding.ContainerBinding2
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di.route.LoginRedirectPresenter
import com.zalvabex.truck.location.BaseLocationActivity

class LoginActivity : BaseLocationActivity<LoginRedirectPresenter>() {

    private var enabled: Boolean = false

    override fun getLayoutId() = R.layout.activity_login

    override val toolbar: Toolbar
        get() = findViewById(ViewIds.toolbar)

    override fun isInteractive(): Boolean = enabled

    override fun initDependencies() {
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[LoginRedirectPresenter::class.java]
        setViewModel(viewModel)
    }

    override fun setInteractive(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ContainerBinding2).setViewModel(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            273 ->  {
                isPinRequested = true
                setInteractive(true)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateToolbar(hasStepBackArrow = true, isHomeVisible = false, isLoginVisible = false)

        if (savedInstanceState == null) viewModel.openLoginFragment()
    }
}
