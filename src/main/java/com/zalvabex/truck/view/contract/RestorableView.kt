/*
 * A base screen that can restore itself from a saved instance state bundle.
 */
package com.zalvabex.truck.view.contract

import android.os.Bundle

interface RestorableView : BaseScreenView {

    fun restoreState(savedInstanceState: Bundle)
}
