/*
 * Callbacks from view models to a view: progress, interaction, errors, search and logo visibility.
 */
package com.zalvabex.truck.ui.base

interface ViewCallbacks{

    fun hideProgress()
    fun setInteractionEnabled(isInteractionEnabled: Boolean)
    fun handleError(throwable: Throwable?, payload: Any?): Boolean
    fun setSearchVisible(visible: Boolean)
    fun setLogoVisible(visible: Boolean)
}
