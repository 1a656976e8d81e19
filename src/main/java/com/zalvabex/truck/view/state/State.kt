package com.zalvabex.truck.view.state

/**
 * The screen load state under the name this package gives it: the same type as ScreenState.
 */
typealias State = com.zalvabex.truck.state.ScreenState
