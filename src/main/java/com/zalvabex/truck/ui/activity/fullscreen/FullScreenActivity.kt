/*
 * Shows one full-screen flow, chosen on first creation from the launching intent: a screen key
 * plus either a Transaction or a message string, which are handed to the presenter to open. The
 * presenter is also bound into the layout. A back press goes first to the fragment in
 * full_screen_container, and falls back to the presenter's navigateBack.
 */
package com.zalvabex.truck.ui.activity.fullscreen

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.ContentFrameBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di.route.ScreenArgsPresenter
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.ui.base.BackPressHandler
import com.zalvabex.truck.ui.base.BaseNavigableFragment

class FullScreenActivity : BaseNavigableFragment<ScreenArgsPresenter>() {

    override fun getLayoutId() = R.layout.activity_full_screen

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[ScreenArgsPresenter::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ContentFrameBinding).setViewModel(viewModel)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.full_screen_container)
        // A BackPressHandler fragment that returns true consumes the press, so the presenter is
        // not asked to navigate back.
        if ((fragment is BackPressHandler) && fragment.handleBackPress()) return
        viewModel.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateToolbar(backNavigation = false, visible = false, searchVisible = false)
        // The result stays canceled unless something sets another result before the activity
        // finishes.
        setResult(Activity.RESULT_CANCELED)

        // Runs only on first creation; when state is being restored the screen is not opened
        // again.
        if (savedInstanceState == null) openInitialScreen()
    }

    private fun openInitialScreen() {
        val screen = intent.getStringExtra("full_screen_key")
        val modelData = intent.getParcelableExtra<Transaction>("data_key")
        val textData = intent.getStringExtra("message_key")
        if (screen != null)
            // The Transaction extra wins when both extras are present; with a screen key but
            // neither extra, nothing is opened.
            when {
                modelData != null -> viewModel.openScreen(screen, modelData)
                textData != null -> viewModel.openScreenWithText(screen, textData)
                else -> Unit
            }
    }
}
