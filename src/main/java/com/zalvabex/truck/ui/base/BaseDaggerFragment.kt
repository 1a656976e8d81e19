/*
 * Dagger-injected fragment base that adds no behaviour of its own.
 */
package com.zalvabex.truck.ui.base

import dagger.android.support.DaggerFragment

open class BaseDaggerFragment : DaggerFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
