/*
 * Hosts the pin-code screen and passes a PinCodeData extra from the launching intent to the
 * PinCodePresenter view model, which the layout binding also receives. The Application is marked
 * pending from onStart until onStop. Pressing back flags the app as in background and closes the
 * task's activities instead of returning to an earlier screen. The interactive flag is a local
 * boolean read and written through isInteractive and setInteractive.
 */
package com.zalvabex.truck.ui.activity.pincode

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.SheetBinding
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.ui.base.BaseNavigableFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.ui.base.Refreshable
import com.zalvabex.truck.di.route.PinCodePresenter

class PinCodeActivity : BaseNavigableFragment<PinCodePresenter>(), Refreshable {

    private var isPinCodeEntering = false

    override fun isInteractive() = isPinCodeEntering

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PinCodePresenter::class.java]
    }

    override fun setInteractive(interactive: Boolean) {
        isPinCodeEntering = interactive
    }

    override fun startBackgroundTimer() {}

    override fun getLayoutId() = R.layout.activity_pin_code

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as SheetBinding).viewModel = viewModel
    }

    override fun getToolbar(): Toolbar? {
        return findViewById(R.id.toolbar)
    }

    override fun showPinCode() {}

    override fun onBackPressed() {
        (application as Application).setInBackground(true)
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back leaves the app rather than showing a screen behind the pin entry.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        updateToolbar(true, false, false)

        // The presenter survives recreation through ViewModelProviders, so the screen is opened
        // only on a fresh start and not a second time after a rotation.
        if (savedInstanceState == null) {
            // The safe cast yields null when the extra is missing or of another type, and that
            // null is passed to the presenter unchanged.
            val pinCodeData = intent.getParcelableExtra<Parcelable>("PIN_CODE_DATA_KEY") as? PinCodeData
            viewModel.openPinCodeScreen(pinCodeData)
        }
    }

    /**
     * Pending is set on each start and cleared in onStop, so it is true exactly while this
     * activity is started.
     */
    override fun onStart() {
        super.onStart()
        (application as Application).setPending(true)
        logger.logInfo("onStart: isPinCodeEntering = true")
    }

    override fun onStop() {
        super.onStop()
        (application as Application).setPending(false)
        logger.logDebug("onStop: isPinCodeEntering = false")
    }

    companion object {
        private val logger = Logger.forClass(PinCodeActivity::class.java)
    }

}
