/*
 * Lets a shown fragment consume a back press by returning true.
 */
package com.zalvabex.truck.ui.base

interface BackPressHandler {
    fun handleBackPress(): Boolean
}
