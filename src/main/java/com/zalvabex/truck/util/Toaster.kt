/*
 * Wraps Toast.makeText with LENGTH_SHORT and shows the toast at once.
 */
package com.zalvabex.truck.util

import android.content.Context
import android.widget.Toast

/**
 * Shows short toast messages.
 */
object Toaster {

    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
