/*
 * Click handler for the second button of showWarningDialog's dialog. It clears the saved error,
 * then has runAction post the action, after which the dialog held in dialogRef is dismissed 500 ms
 * later.
 */
package com.zalvabex.truck.ui.base

import android.app.Dialog
import android.view.View
import com.zalvabex.truck.binding.LabelledButtonBinding
import kotlin.jvm.internal.Ref

internal class NegativeClickListener(
    private val negativeAction: Runnable,
    @Suppress("UNUSED_PARAMETER") private val binding: LabelledButtonBinding,
    @Suppress("UNUSED_PARAMETER") private val runnable: Runnable,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
    private val activity: ErrorHandlingActivity<*>,
    @Suppress("UNUSED_PARAMETER") private val message: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.clearErrorState()
        activity.runAction(
            shouldLeaveApp = false,
            action = negativeAction,
            dismiss = activity.createDismissDelayedAction(dialogRef.element)
        )
    }
}
