/*
 * Base frame layout that holds a data binding and a set of Rx subscriptions, and unbinds and
 * disposes them when the view leaves the window; subclasses assign the binding while inflating.
 */
package com.zalvabex.truck.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.CompositeDisposable

abstract class BindingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ViewDataBinding? = null
    var disposable = CompositeDisposable()

    override fun onDetachedFromWindow() {
        binding?.unbind()
        disposable.dispose()
        super.onDetachedFromWindow()
    }

}
