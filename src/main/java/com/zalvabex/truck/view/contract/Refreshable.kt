/*
 * One call, refresh, for anything whose content can be refreshed on demand.
 */
package com.zalvabex.truck.view.contract

interface Refreshable {

    fun refresh()
}
