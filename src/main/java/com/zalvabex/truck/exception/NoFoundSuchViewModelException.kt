/*
 * Thrown with a fixed message when the factory cannot produce a view model.
 */
package com.zalvabex.truck.exception

class NoFoundSuchViewModelException : RuntimeException("View Model can't be produced by Factory") {
}
