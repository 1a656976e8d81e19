package com.zalvabex.truck.state

/**
 * Load state of a screen, read by the bindings to show progress, content, the empty view or the
 * error view.
 * StationsPresenter uses LOADING when its adapter is empty and UPDATING when it already has items.
 */
enum class ScreenState {
    INIT,
    LOADING,
    EMPTY,
    FILL,
    FAILED,
    UPDATING,
    ROUTE_LOADING
}
