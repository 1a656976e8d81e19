/*
 * Handles OK on showErrorDialog's dialog by clearing the saved error and calling runAction. That
 * either finishes the screen, or runs the action and then dismisses the dialog, which is captured
 * before errorDialog is nulled so a new error can show.
 */
package com.zalvabex.truck.ui.base

import android.view.View
import kotlin.jvm.internal.Ref

internal class OkClickListener(
    private val callback: Ref.ObjectRef<Runnable?>,
    private val activity: ErrorHandlingActivity<*>,
    @Suppress("UNUSED_PARAMETER") private val data: Any?,
    private val shouldLeaveApp: Boolean,
    @Suppress("UNUSED_PARAMETER") private val message: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.clearErrorState()
        activity.runAction(
            shouldLeaveApp,
            callback.element,
            activity.createDismissDelayedAction(activity.errorDialog)
        )
        activity.errorDialog = null
    }
}
