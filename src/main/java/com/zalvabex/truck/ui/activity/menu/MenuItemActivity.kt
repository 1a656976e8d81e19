/*
 * Hosts one menu screen, named by the intent's "menu_item_screen_key" extra, with a visible
 * toolbar, back navigation and the presenter bound into the layout. On first creation the receipt
 * screen is opened straight through the router with its own string extra. Every other key goes to
 * the presenter together with the whole extras bundle.
 */
package com.zalvabex.truck.ui.activity.menu

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ContainerBinding3
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di.route.BundleScreenPresenter
import com.zalvabex.truck.ui.base.BaseNavigableFragment
import com.zalvabex.truck.util.Logger

class MenuItemActivity : BaseNavigableFragment<BundleScreenPresenter>() {
    override fun getLayoutId() = R.layout.activity_menuitem

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[BundleScreenPresenter::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ContainerBinding3).setData(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateToolbar(backNavigation = true, visible = true, searchVisible = false)

        // Callers see a canceled result unless the opened screen sets another.
        setResult(Activity.RESULT_CANCELED)

        // Skipped when restoring from saved state, so the initial screen is opened only once.
        if (savedInstanceState == null) openInitialScreen()
    }

    private fun openInitialScreen() {
        val screen = intent.getStringExtra("menu_item_screen_key")
        val bundle = intent.extras
        if (screen != null) {
            // The receipt screen bypasses the presenter and passes the "RECEIPT_DATA" string,
            // which matches the String cast MenuFragmentFactory applies for this key.
            if (screen == "RECEIPT_FRAGMENT") {
                router.replaceScreen("RECEIPT_FRAGMENT", intent.getStringExtra("RECEIPT_DATA"))
            } else {
                // The bundle passed on still holds "menu_item_screen_key" itself alongside any
                // other extras.
                viewModel.openScreenWithBundle(screen, bundle)
            }
        }
    }

    companion object {
        private val logger = Logger.forClass(MenuItemActivity::class.java)
    }
}
