/*
 * Base for data-bound activities. onCreate runs the subclass's dependency hook, sets the layout
 * through data binding and hands the binding to setupBinding, while onStart and onStop attach and
 * detach the view model. The Cicerone navigator is registered only while the activity is resumed,
 * and back presses go to the shown fragment before the view model. PIN handling rests on shared
 * state: the interactive flag, the stored token and the pin-requested flag decide whether pausing
 * schedules a background timeout and whether resuming after background navigates to the PIN
 * screen. Support calls and permission requests switch interaction off until a callback or result
 * turns it back on.
 */
package com.zalvabex.truck.ui.base

import androidx.core.content.ContextCompat
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zalvabex.truck.Application
import com.zalvabex.truck.binding.TextActionBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.LocaleHelper
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.PermissionHelper
import com.zalvabex.truck.util.PhoneDialer
import com.zalvabex.truck.viewmodel.BaseViewModel
import com.zalvabex.truck.view.contract.ErrorView
import com.zalvabex.truck.view.contract.MessageView
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import javax.inject.Inject

/**
 * Base Activity class for every Activity in application
 */

abstract class BaseActivity<VM : BaseViewModel> : dagger.android.support.DaggerAppCompatActivity(), ErrorView, ViewCallbacks, MessageView {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Not injected: a subclass must assign it before onStart, because onStart, onStop,
     * onBackPressed and requestCallPermission all use it.
     */
    lateinit var viewModel: VM

    @Inject
    lateinit var preferenceManager: SettingsStore

    private var binding: ViewDataBinding? = null
    /**
     * Changed only through setPinRequested; counts like a stored token when shouldShowPinCode
     * decides whether the PIN screen is due.
     */
    private var isPinRequested = false
    /**
     * Set to false by lockInteraction; while false, shouldShowPinCode is false, so pausing
     * schedules no background timeout and resuming shows no PIN screen.
     */
    private var isInteractive = true
    private val handler = Handler()

    open fun isPinRequested(): Boolean = isPinRequested
    open fun setPinRequested(value: Boolean) { isPinRequested = value }

    fun getBinding(): ViewDataBinding? = binding

    open fun setInteractive(value: Boolean) { isInteractive = value }

    /**
     * Binds the activity's views.
     *
     * @param binding activity-specific view binding
     */
    abstract fun setupBinding(binding: ViewDataBinding)

    /**
     * Returns the initial layout resource.
     *
     * @return initial layout resource id
     */
    abstract fun getLayoutId(): Int

    /**
     * Should inject all dependencies used in activity
     */
    protected abstract fun initDependencies()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subclass hook runs before the layout is set, so whatever it prepares is ready when
        // setupBinding runs.
        initDependencies()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        setupBinding(binding!!)
    }

    override fun onDestroy() {
        // Null when onCreate did not reach setContentView.
        if (binding != null) {
            binding!!.unbind()
        }
        super.onDestroy()
    }

    override fun setInteractionEnabled(enabled: Boolean) {
    }

    override fun setResultOk() {
        setResult(Activity.RESULT_OK)
    }

    override fun showMessage(phoneNumber: String) {
        // Interaction is switched off first so that leaving for the dialer does not schedule the
        // background timeout in onPause.
        lockInteraction()
        PhoneDialer.dialSupport(this, phoneNumber)
    }

    override fun showConfirm(message: String?, action: Runnable?) {
        // Null or blank messages are only logged; no dialog is shown.
        if (message == null || message.isBlank()) {
            logger.logError("Error message is null or empty")
            return
        }

        // Create Dialog Data
        val binding: TextActionBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.success_dialog_layout, null, false)
        binding.setTitle(message)

        // Show Dialog
        var dialog: Dialog? = null
        binding.okButton?.setOnClickListener {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            // run() returns Unit, so finish() is reached only when action is null.
            action?.run()
                    ?: // Close activity when action is null
                    finish()
        }
        binding.okButton?.text = getString(R.string.ok_button)
        dialog = createFullscreenDialog(binding)
    }

    fun requestCallPermission() {
        // Interaction stays off until the second callback runs or an onActivityResult with
        // REQUEST_SUPPORT_CALL schedules it back on. The first callback asks the view model for
        // the support phone.
        lockInteraction()
        PermissionHelper.requestPermission(
                android.Manifest.permission.CALL_PHONE,
            this,
             {
                 viewModel.fetchSupportPhone()
             },
             { scheduleInteractive() }
        )
    }

    override fun hideProgress() {
        moveTaskToBack(true)
    }

    fun showNotImplemented() {
        Toast.makeText(this, R.string.not_implemented_yet, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        // Check if the current fragment handles back press: the shown one, where tabs share the container
        val fragment = supportFragmentManager.fragments.lastOrNull { it.id == R.id.fragment_container && !it.isHidden }
        // BaseFragment and BaseDialogFragment always return true here, so for them the activity's
        // own viewModel.navigateBack is skipped.
        if (fragment is BackPressHandler && fragment.handleBackPress()) {
            return
        }
        // Otherwise the view model navigates back
        viewModel.navigateBack()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // This is paired with navigatorHolder.removeNavigator() in onPause, so the navigator is only handed over
        // while the activity is resumed.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
        // Runs after the navigator is removed; startBackgroundTimer acts only when
        // shouldShowPinCode holds.
        startBackgroundTimer()
    }

    override fun onStart() {
        super.onStart()
        viewModel.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.detachView()
    }

    open fun startBackgroundTimer() {
        logger.logWarning("startBackgroundTimer: shouldShowPinCode ? - ${shouldShowPinCode()}")

        // Example: the screen is interactive, a token is stored and the app is not pending, so the
        // timeout is scheduled. After lockInteraction, nothing is scheduled.
        if (shouldShowPinCode()) (application as Application).scheduleBackgroundTimeout()
    }

    open fun isInteractive(): Boolean = isInteractive

    private fun lockInteraction() {
        setInteractive(false)
    }

    private fun hasStoredPin(): Boolean = !preferenceManager.token.isNullOrEmpty()

    /**
     * Used only by onResume; when both parts hold, the PIN screen is not shown on return.
     */
    private fun isPinLockActive(): Boolean = preferenceManager.isThirdPartyStarted && !preferenceManager.token.isNullOrEmpty()

    /** Re-enables interaction once the root view processes its queue. */
    private fun scheduleInteractive() {
        // Does nothing when there is no binding, and interaction then stays disabled.
        val bindingView = binding?.root ?: return
        bindingView.post {
            setInteractive(true)
        }
    }

    private fun shouldShowPinCode(): Boolean =
        isInteractive() && (hasStoredPin() || isPinRequested()) && !(application as Application).isPending()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar click
        if (item.itemId == android.R.id.home) {
            // The toolbar home button calls the framework back handling directly. This skips both
            // the fragment check and viewModel.navigateBack used by onBackPressed, and the item is
            // still passed to super afterwards.
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    open fun showPinCode() {
        // shouldShowPinCode is checked again here, so callers other than onResume are gated the
        // same way.
        if(shouldShowPinCode())router.navigateTo("PIN_CODE_ACTIVITY")
    }

    override fun onResume() {
        super.onResume()
        val app = application as Application
        val pinLockActive = isPinLockActive()
        // Example: back from background, interactive, no third-party start: the flag is reset and
        // showPinCode decides. When isThirdPartyStarted and a token are both set, the flag stays
        // set.
        if (app.isWasInBackground && isInteractive() && !pinLockActive) {
            app.isWasInBackground = false
            showPinCode()
        }

        // Called on every resume, whether or not the PIN branch ran.
        app.cancelTimer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Support call results are consumed here and never passed to super; they only re-enable
        // interaction.
        if (requestCode == REQUEST_SUPPORT_CALL) {
            scheduleInteractive()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun createFullscreenDialog(binding: ViewDataBinding): Dialog {
        // Non-cancelable and already shown when returned. Back and outside touches cannot close
        // it, so only controls in its content can dismiss it. The status bar colour is set only
        // from API 21, where Window.setStatusBarColor exists.
        val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar)
        dialog.requestWindowFeature(1)
        dialog.window?.setLayout(-1, -1)
        dialog.setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog.window?.statusBarColor = ContextCompat.getColor(dialog.context, R.color.welcome_frame_color)
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Only the requested uiMode is kept. Every other field comes from the base context's
        // configuration, and attachBaseContext has wrapped that context through LocaleHelper. A
        // null override passes through unchanged.
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(
                getBaseContext()
                    .getResources()
                    .getConfiguration()
            )
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase))
    }

    open fun restart() {
        relaunch()
    }

    /** Version label with the build's version name and number. */
    val versionLabel: String
        get() = resources.getString(R.string.version_label, "1.5.1(562)")

    /** Restarts this activity in a fresh task. */
    fun relaunch() {
        val i = Intent(this, javaClass)
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task before the new
        // instance starts. The zero transitions suppress the animation.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(i)
        overridePendingTransition(0, 0)
    }

    companion object {
        private val logger = Logger.forClass(BaseActivity::class.java)
        const val REQUEST_SUPPORT_CALL = 2345
    }
}
