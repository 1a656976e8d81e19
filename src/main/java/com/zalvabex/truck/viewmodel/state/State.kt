package com.zalvabex.truck.viewmodel.state

/**
 * The screen load state under the name the view models of this package import: the same type as
 * ScreenState.
 */
typealias State = com.zalvabex.truck.state.ScreenState
