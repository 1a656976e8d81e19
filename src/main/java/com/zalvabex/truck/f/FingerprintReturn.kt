/*
 * Holds an outcome code and an optional message, both mutable.
 */
package com.zalvabex.truck.f

data class FingerprintReturn(var result: Int, var message: String?) {
    companion object
}
