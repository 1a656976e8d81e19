package com.zalvabex.truck.view.state

/**
 * StationsPresenter uses LOADING when its adapter is empty and UPDATING when it already has items.
 */
enum class State {
    INIT,
    LOADING,
    EMPTY,
    FILL,
    FAILED,
    UPDATING,
    ROUTE_LOADING
}
