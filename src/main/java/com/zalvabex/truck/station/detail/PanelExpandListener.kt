/*
 * StationPanelPresenter calls onExpand whenever its sliding panel reports EXPANDED.
 */
package com.zalvabex.truck.station.detail

interface PanelExpandListener {
    fun onExpand()
}
