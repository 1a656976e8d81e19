/*
 * Text input layout that removes any color filter from its edit text's background after every
 * drawable-state change and every error update, so the tint set by those super calls does not
 * stay.
 */
package com.zalvabex.truck.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    private fun clearBackgroundColorFilter() {
        editText?.background?.clearColorFilter()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        clearBackgroundColorFilter()
    }

    override fun setError(error: CharSequence?) {
        super.setError(error)
        clearBackgroundColorFilter()
    }

}
