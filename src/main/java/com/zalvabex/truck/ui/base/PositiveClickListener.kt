/*
 * Handles the first button of showWarningDialog's dialog: clears the saved error and, if an action
 * exists, runs it and then dismisses the dialog from dialogRef. With no action, the dialog stays
 * open.
 */
package com.zalvabex.truck.ui.base

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

internal class PositiveClickListener(
    private val positiveAction: Runnable?,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
    private val activity: ErrorHandlingActivity<*>,
    @Suppress("UNUSED_PARAMETER") private val message: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.clearErrorState()
        positiveAction?.let {
            activity.runAction(
                shouldLeaveApp = false,
                action = it,
                dismiss = activity.createDismissDelayedAction(dialogRef.element)
            )
        }
    }
}
