/*
 * Runnable that clears focus from one given view, so that the clear can be posted and run later.
 */
package com.zalvabex.truck.fragment

import android.view.View

class ClearFocusRunnable(private val view: View) : Runnable {
    override fun run() {
        view.clearFocus()
    }
}
