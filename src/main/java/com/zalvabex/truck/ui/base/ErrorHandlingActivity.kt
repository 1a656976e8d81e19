/*
 * Turns errors passed to handleError into full-screen dialogs or navigation, and keeps the latest
 * error so it can be saved with the instance state and shown again after recreation. For
 * ZalvabexHttpException, handleError picks a route by server error code; for other errors it picks
 * by exception type. A separate path applies when the view model reports isRemembered.
 * showErrorDialog and showWarningDialog build the dialogs and attach the click listener classes,
 * which call back into clearErrorState, createDismissDelayedAction and runAction. All deferred
 * work goes through one Handler, so a button action runs before its 500 ms dismissal is scheduled,
 * and onDestroy drops whatever is still pending.
 */
package com.zalvabex.truck.ui.base

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.zalvabex.truck.binding.LabelledButtonBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.AllowedFakeLocationException
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.exception.ForceLeaveAppException
import com.zalvabex.truck.exception.ImpossibleRoutBuildingException
import com.zalvabex.truck.exception.InternetTimeoutException
import com.zalvabex.truck.exception.InternetUnavailableException
import com.zalvabex.truck.exception.InvalidResponseException
import com.zalvabex.truck.exception.NoStationsAtTheRouteException
import com.zalvabex.truck.exception.ServerErrorCode
import com.zalvabex.truck.exception.ServerUnreachableException
import com.zalvabex.truck.exception.SimpleHttpException
import com.zalvabex.truck.exception.StationTooFarException
import com.zalvabex.truck.model.temp.ErrorData
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel.LogoutPresenter
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
abstract class ErrorHandlingActivity<VM : LogoutPresenter> : BaseToolbarFragment<VM>(),
    Refreshable {

    companion object {
        val logger = Logger.forClass(ErrorHandlingActivity::class.java)
    }

    /**
     * The one dialog built by showErrorDialog; while it is non-null, later showErrorDialog calls
     * build nothing. The OK and second-button listeners set it back to null after capturing it for
     * dismissal.
     */
    var errorDialog: Dialog? = null

    /**
     * The last error passed to handleError, and its data below. onSaveInstanceState stores them,
     * and clearErrorState wipes them when a dialog button is pressed.
     */
    private var lastError: Throwable? = null
    private var lastErrorData: Any? = null

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this instance; posted tasks run in post order.
     */
    private val handler = Handler()

    /**
     * Returns false only for a ZalvabexHttpException whose code matches none of the listed groups.
     * Every other path returns true, including one where an empty message means no dialog appears.
     */
    override fun handleError(throwable: Throwable?, data: Any?): Boolean {
        logger.logError("onError: exception - $throwable; isStartedFrom3rdPartyFlow - ${viewModel.isRemembered()}")

        lastError = throwable
        lastErrorData = data

        // In this mode every error goes to handleThirdPartyStartErrors, whose dialogs offer logout
        // or leaving instead of the code-specific handling below.
        if (viewModel.isRemembered()) {
            handleThirdPartyStartErrors(throwable, data)
            return true
        }

        if (throwable is ZalvabexHttpException) {
            val errorResponse = throwable.errorResponse
            val errorCode = errorResponse?.output?.code?.toInt()

            // A missing resource id becomes -1. For example, errorMessageResId null gives the
            // server's output message, while a set id gives the local string; either result can
            // still be null.
            val errorMessageResId = throwable.errorMessageResId ?: -1
            val errorMessage = if (errorMessageResId == -1) {
                errorResponse?.output?.message
            } else {
                resources.getString(errorMessageResId)
            }

            logError(errorMessage ?: "ZalvabexHttpException", throwable)

            // Navigates to a separate screen instead of showing a dialog; onSaveInstanceState also
            // skips storing this error.
            if (errorCode == ServerErrorCode.TRUCK_IN_PROGRESS.code) {
                showTruckInProgressFragment(throwable)
            } else if (errorCode == ServerErrorCode.BAD_AUTHENTICATION_TOKEN.code
                || errorCode == ServerErrorCode.ACCESS_DENIED.code
            ) {
                // The caller's data wins; without it, the OK button retries through onRetry.
                if (data != null) {
                    showErrorDialog(errorMessage, false, data)
                } else {
                    showErrorDialog(errorMessage, false, Runnable { onRetry() })
                }
                return true
            } else if (errorCode == ServerErrorCode.TRANSACTION_NOT_ALLOWED.code
                || errorCode == ServerErrorCode.HAVE_PENDING_TRANSACTION.code
                || errorCode == ServerErrorCode.CANCELED_TRANSACTION_BY_MANAGER.code
                || errorCode == ServerErrorCode.NO_LIMITS.code
                || errorCode == ServerErrorCode.ERROR_FILLING_STATION.code
                || errorCode == ServerErrorCode.ACCOUNT_IS_BLOCKED.code
                || errorCode == ServerErrorCode.NO_SUCCESSFUL_REFUEL.code
                || errorCode == ServerErrorCode.TRX_REJECTED.code
                || errorCode == ServerErrorCode.NOT_ASSIGNED_TRUCK.code
                || errorCode == ServerErrorCode.TRANSACTION_IS_NOT_ALLOWED.code
                || errorCode == ServerErrorCode.NO_SUCH_TRUCK_PLATE.code
                || errorCode == ServerErrorCode.CARD_NOT_ASSIGNED_TO_TRUCK.code
            ) {
                // These rejections show the message with whatever buttons the caller's data
                // supplies.
                showErrorDialog(errorMessage, false, data)
                return true
            } else if (errorCode == ServerErrorCode.PAY_WITH_CARD.code
                || errorCode == ServerErrorCode.TRX_IS_ALREADY_STARTED.code
            ) {
                // Needs ErrorData; with any other data, showWarningDialog logs a warning and shows
                // nothing.
                showWarningDialog(errorMessage, data as? ErrorData)
                return true
            } else if (errorCode == ServerErrorCode.NO_APP_VERSION_FOUND.code
                || errorCode == ServerErrorCode.APP_VERSION_MISMATCH.code
            ) {
                // The only button opens the store page and closes the screen.
                showErrorDialog(errorMessage, false, goToMarketAction)
                return true
            } else if (errorCode == ServerErrorCode.NEW_VERSION_IS_AVAILABLE.code) {
                (data as? ErrorData)?.negativeButtonRunnable = goToMarketAction
                // If data is ErrorData, its second action has just been replaced by the store
                // action; other data is shown unchanged.
                showErrorDialog(errorMessage, false, data)
                return true
            } else {
                // Unrecognised codes still get a dialog, but unlike every other branch this one
                // returns false.
                showErrorDialog(errorMessage, false, data)
                return false
            }
        } else {
            showErrorByType(throwable, data)
        }

        // Reached only for non-Zalvabex errors and for TRUCK_IN_PROGRESS, which falls through to
        // here and returns true.
        throwable?.let {
            throwable.let {
                // HTTP errors log the server's message first, then the exception message, then a
                // fixed fallback.
                if (throwable is SimpleHttpException) {
                    logError(
                        throwable.errorResponse?.output?.message ?: throwable.message ?: "Error",
                        throwable
                    )
                } else {
                    logger.logWarning("onError: error message - ${throwable.message}; throwable - $throwable.")
                    logError(throwable.message ?: "Error", throwable)
                }
            }
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // A null token removes every pending post, so queued button actions and 500 ms dismissals
        // never run after destroy; the error dialog is then dismissed directly.
        handler.removeCallbacksAndMessages(null)
        errorDialog?.dismiss()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // The error the view model kept across recreation. errorDialog starts null on the new
        // instance, so handleError builds the dialog again.
        val errorDataPair = viewModel.consumePendingError()
        if (errorDataPair.first != null) {
            handleError(errorDataPair.first, errorDataPair.second)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (lastError is ZalvabexHttpException) {
            // A truck-in-progress error is not kept for restoring
            val serverErrorCode = (lastError as ZalvabexHttpException).errorResponse?.output?.code
            if (serverErrorCode != null && serverErrorCode.toInt() == ServerErrorCode.TRUCK_IN_PROGRESS.code) {
                return
            }
        }

        viewModel.setPendingError(lastError, lastErrorData)
    }

    /**
     * Called by the button listeners before they run an action, so an error the user has answered
     * is not shown again after recreation.
     */
    internal fun clearErrorState() {
        lastError = null
        lastErrorData = null
        viewModel.clearPendingError()
    }

    /**
     * The dialog is captured now rather than read when the lambda runs, so callers may null
     * errorDialog straight afterwards. The returned lambda only schedules the dismissal 500 ms
     * later on handler, and runAction posts it after the action.
     */
    internal fun createDismissDelayedAction(dialog: Dialog?): () -> Unit {
        return {
            handler.postDelayed(
                {
                    dialog?.dismiss()
                },
                500L
            )
        }
    }

    // Opens this app's store page and closes the screen
    private val goToMarketAction = Runnable {
        val appPackageName = packageName
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
        )
        finish()
    }

    /**
     * Maps exception types to messages. Fake-location and forced-leave errors pass shouldLeaveApp
     * with no data, so OK closes the screen. Network errors pass true with data, so the button
     * reads leave and runAction calls finish without running the data's runnable.
     */
    private fun showErrorByType(throwable: Throwable?, data: Any?) {
        if (throwable is NoStationsAtTheRouteException) {
            showErrorDialog(getString(R.string.no_stations_at_the_route_message), false, data)
        } else if (throwable is StationTooFarException) {
            // A null or blank exception message reaches showErrorDialog and shows nothing.
            showErrorDialog(throwable.message, false, data)
        } else if (throwable is ImpossibleRoutBuildingException) {
            showErrorDialog(getString(R.string.route_building_impossible), false, data)
        } else if (throwable is AllowedFakeLocationException) {
            showErrorDialog(getString(R.string.allowed_fake_location_error_message), true)
        } else if (throwable is ForceLeaveAppException) {
            showErrorDialog(throwable.reason, true)
        } else if (throwable is InvalidResponseException) {
            // Only logged and printed; no dialog appears for this type.
            logExceptionDetails(throwable)
        } else if (throwable is InternetUnavailableException || throwable is ServerUnreachableException || throwable is InternetTimeoutException) {
            showErrorDialog(getString(R.string.unknown_host_exception), true, data)
        } else if (throwable is SimpleHttpException) {
            showErrorDialog(
                throwable.message ?: getString(R.string.base_exception_message),
                false,
                data
            )
        } else {
            showErrorDialog(getString(R.string.base_exception_message), false, data)
        }
    }

    /**
     * The built ErrorData offers a leave-app button whose runnable logs out. showErrorDialog's
     * shouldLeaveApp stays false here, so the click runs that runnable rather than finish. Network
     * errors are the exception: showErrorByType passes them with true.
     */
    private fun handleThirdPartyStartErrors(throwable: Throwable?, data: Any?) {
        logger.logWarning("handleStartedBy3rdPartyAppErrors: throwable - $throwable")
        if (throwable is ZalvabexHttpException) {
            val errorMessageResId = throwable.errorMessageResId ?: -1
            val errorMessage = if (errorMessageResId == -1) {
                throwable.errorResponse?.output?.message
            } else {
                resources.getString(errorMessageResId)
            }

            logError(errorMessage ?: "ZalvabexHttpException", throwable)

            val serverErrorCode = throwable.errorResponse?.output?.code?.toInt()
            // Only a failed refuel keeps the caller's buttons; the other codes get the logout
            // button.
            if (serverErrorCode != ServerErrorCode.NO_SUCCESSFUL_REFUEL.code) {
                showErrorDialog(
                    errorMessage,
                    data = ErrorData(
                        positiveButtonLabelResId = R.string.leave_app,
                        positiveButtonRunnable = Runnable { viewModel.logoutAndClearSession() },
                        shouldLeaveApp = true
                    )
                )
            } else {
                showErrorDialog(errorMessage, data = data)
            }
        } else {
            showErrorByType(
                throwable,
                ErrorData(
                    positiveButtonLabelResId = R.string.leave_app,
                    positiveButtonRunnable = Runnable { viewModel.logoutAndClearSession() },
                    shouldLeaveApp = true
                )
            )
        }
    }

    private fun logError(message: String, throwable: Throwable) {
        logger.logException(message, throwable)
    }

    private fun showTruckInProgressFragment(exception: ZalvabexHttpException) {
        // Uses the server message or a local fallback; the message is passed to router with a
        // fixed route key.
        val errorMessage = exception.errorResponse?.output?.message
            ?: getString(R.string.truck_is_in_processing_warning)

        logger.logInfo("showTruckInProgressFragment: start showing; error message - $errorMessage ")

        router.navigateTo("TRUCK_IN_PROGRESS_FRAGMENT", errorMessage)
    }

    private fun logWarning(message: String) {
        logger.logWarning("logWarnMessage: $message")
    }

    /**
     * With shouldLeaveApp, only finish is called, and neither action nor dismiss runs. Otherwise
     * both are posted to handler in order, so the action runs first and then the dismiss lambda
     * schedules the dialog to close about 500 ms later.
     */
    internal fun runAction(
        shouldLeaveApp: Boolean,
        action: Runnable?,
        dismiss: (() -> Unit)?
    ) {
        logger.logInfo("runAction: shouldLeaveApp - $shouldLeaveApp; action - $action")
        if (shouldLeaveApp) {
            finish()
        } else {
            action?.let { handler.post(it) }
            handler.post(CallbackRunnable(dismiss))
        }
    }

    private fun logExceptionDetails(throwable: Throwable?) {
        logger.logError("showError: exception - ${throwable?.localizedMessage}")
        throwable?.printStackTrace()
    }

    /**
     * Builds at most one dialog at a time. A blank message, or an errorDialog already set, means
     * nothing is shown, and the call is not queued.
     */
    private fun showErrorDialog(message: String?, shouldLeaveApp: Boolean = false, data: Any? = null) {
        if (message.isNullOrBlank()) {
            logWarning("Error message is null or empty")
            return
        }

        // The lock makes the null check and the later assignment of errorDialog one step for all
        // callers locking this instance.
        synchronized(this) {
            if (errorDialog == null) {
                var positiveButtonRunnable: Runnable? = null
                var negativeButtonRunnable: Runnable? = null
                @StringRes var positiveButtonText = R.string.ok_button
                @StringRes var negativeButtonText: Int? = null

                @DrawableRes var iconDrawableResId: Int? = null

                // data decides the buttons. A Runnable becomes the OK action. ErrorData supplies
                // actions, labels and icon, and in leave-app mode only its positive action is
                // kept. Anything else gives a plain OK that dismisses the dialog, or finishes the
                // screen when shouldLeaveApp is true.
                when {
                    data is Runnable -> {
                        positiveButtonRunnable = data
                        positiveButtonText =
                            if (shouldLeaveApp) R.string.leave_app else R.string.ok_button
                    }
                    data is ErrorData -> {
                        if (data.shouldLeaveApp) {
                            positiveButtonRunnable = data.positiveButtonRunnable
                            positiveButtonText = R.string.leave_app
                        } else {
                            positiveButtonRunnable = data.positiveButtonRunnable
                            positiveButtonText =
                                data.positiveButtonLabelResId ?: R.string.ok_button
                            negativeButtonText = data.negativeButtonLabelResId
                            negativeButtonRunnable = data.negativeButtonRunnable
                        }
                        iconDrawableResId = data.iconResId
                    }
                    else -> {
                        positiveButtonText =
                            if (shouldLeaveApp) R.string.leave_app else R.string.ok_button
                    }
                }

                val errorDialogBinding = DataBindingUtil.inflate<LabelledButtonBinding>(
                    LayoutInflater.from(this),
                    R.layout.error_dialog_layout,
                    null,
                    false
                )
                errorDialogBinding.title = message

                // OkClickListener gets this method's shouldLeaveApp, not data.shouldLeaveApp, so
                // ErrorData in leave mode changes only the label, and its runnable still runs on
                // click.
                errorDialogBinding.okButton.setOnClickListener(
                    OkClickListener(
                        callback = Ref.ObjectRef<Runnable?>().also { it.element = positiveButtonRunnable },
                        activity = this,
                        data = data,
                        shouldLeaveApp = shouldLeaveApp,
                        message = message
                    )
                )
                errorDialogBinding.okButton.text = getString(positiveButtonText)

                // The second button is wired only when a label exists; the label text goes into
                // the binding's subtitle.
                negativeButtonText?.let {
                    errorDialogBinding.subtitle = getString(it)
                    errorDialogBinding.positiveButton.setOnClickListener(
                        ButtonClickListener(
                            binding = errorDialogBinding,
                            callback = Ref.ObjectRef<Runnable?>().also { it.element = negativeButtonRunnable },
                            activity = this,
                            data = data,
                            shouldLeaveApp = shouldLeaveApp,
                            message = message
                        )
                    )
                }

                // Hidden unless the view model enables the support phone feature.
                if (viewModel.isSupportPhoneFeatureEnabled()) {
                    errorDialogBinding.urgentCallButton.setOnClickListener {
                        requestCallPermission()
                    }
                } else {
                    errorDialogBinding.urgentCallButton.visibility = View.GONE
                }

                iconDrawableResId?.let { resId -> errorDialogBinding.logo.setImageResource(resId) }
                // Stored so the button listeners can dismiss it and so later calls see that a
                // dialog is already showing.
                errorDialog = createFullscreenDialog(errorDialogBinding)
            }
        }
    }

    /**
     * Shows a two-button warning that is not stored in errorDialog, so it neither blocks
     * showErrorDialog nor is dismissed by onDestroy. The data's positive label and runnable go on
     * okButton, and its negative ones on the view named positiveButton. For example, PAY_WITH_CARD
     * data with only a positive action gives okButton running it and no listener on the second
     * button.
     */
    private fun showWarningDialog(message: String?, data: ErrorData?) {
        if (data == null) {
            logWarning("Warning Data is null")
            return
        }

        @StringRes val negativeButtonText: Int = data.positiveButtonLabelResId
            ?: R.string.ok_button

        val negativeButtonRunnable = data.positiveButtonRunnable

        @StringRes val positiveButtonText: Int? = data.negativeButtonLabelResId
        val positiveButtonRunnable = data.negativeButtonRunnable

        @DrawableRes val iconDrawableResId: Int? = data.iconResId

        // The dialog is created at the end, but the listeners read this holder only on click, so
        // they see it.
        val errorDialogRef = Ref.ObjectRef<Dialog?>()

        errorDialogRef.element = null

        val errorDialogBinding = DataBindingUtil.inflate<LabelledButtonBinding>(
            LayoutInflater.from(this),
            R.layout.error_dialog_layout,
            null,
            false
        )

        errorDialogBinding.title = message
        errorDialogBinding.okButton.text = getString(negativeButtonText)

        errorDialogBinding.okButton.setOnClickListener(
            PositiveClickListener(
                positiveAction = negativeButtonRunnable,
                dialogRef = errorDialogRef,
                activity = this,
                message = message
            )
        )

        positiveButtonText?.let {
            errorDialogBinding.subtitle = getString(it)

            // Without a negative runnable, the second button shows its label but gets no listener.
            positiveButtonRunnable?.let { positiveAction ->
                errorDialogBinding.positiveButton.setOnClickListener(
                    NegativeClickListener(
                        negativeAction = positiveAction,
                        binding = errorDialogBinding,
                        runnable = positiveAction,
                        dialogRef = errorDialogRef,
                        activity = this,
                        message = message
                    )
                )
            }
        }

        iconDrawableResId?.let { resId -> errorDialogBinding.logo.setImageResource(resId) }

        errorDialogRef.element = createFullscreenDialog(errorDialogBinding)
    }
}
