/*
 * Holds either one wrapped element (Some) or no value at all (None).
 */
package com.zalvabex.truck.model.rx

sealed class Optional<out T> {
    class Some<T>(val element: T) : Optional<T>()
    object None : Optional<Nothing>()
}
