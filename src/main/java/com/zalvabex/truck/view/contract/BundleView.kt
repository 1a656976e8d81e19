package com.zalvabex.truck.view.contract

import android.os.Bundle

/**
 * This view has bundle
 */
interface BundleView : BaseScreenView {

    /**
     * Restore bundle
     *
     * @param bundle the bundle to restore
     */
    fun restoreBundle(bundle: Bundle)
}
