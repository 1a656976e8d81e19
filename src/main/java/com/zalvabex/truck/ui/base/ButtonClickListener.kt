/*
 * Click handler for the second button of the dialog built by
 * ErrorHandlingActivity.showErrorDialog. If a callback is set, it clears the saved error, has
 * runAction post the callback and a delayed dismissal, and forgets the dialog. If none is set, it
 * dismisses the dialog at once.
 */
package com.zalvabex.truck.ui.base

import android.view.View
import com.zalvabex.truck.binding.LabelledButtonBinding
import kotlin.jvm.internal.Ref

internal class ButtonClickListener(
    private val binding: LabelledButtonBinding,
    private val callback: Ref.ObjectRef<Runnable?>,
    private val activity: ErrorHandlingActivity<*>,
    @Suppress("UNUSED_PARAMETER") private val data: Any?,
    @Suppress("UNUSED_PARAMETER") private val shouldLeaveApp: Boolean,
    @Suppress("UNUSED_PARAMETER") private val message: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback.element?.let {
            activity.clearErrorState()
            activity.runAction(
                shouldLeaveApp = false,
                action = it,
                dismiss = activity.createDismissDelayedAction(activity.errorDialog)
            )
            activity.errorDialog = null
        }
        activity.errorDialog?.dismiss()
    }
}
