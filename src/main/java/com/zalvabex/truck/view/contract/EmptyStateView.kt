/*
 * A base screen that can also show an empty state.
 */
package com.zalvabex.truck.view.contract

interface EmptyStateView : BaseScreenView {

    fun showEmptyState()
}
