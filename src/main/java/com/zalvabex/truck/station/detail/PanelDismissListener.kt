/*
 * Single-method callback interface whose implementers receive onDismiss notifications.
 */
package com.zalvabex.truck.station.detail

interface PanelDismissListener {
    fun onDismiss()
}
