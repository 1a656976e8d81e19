/*
 * The public reason defaults to an empty string; RuntimeException gets no message.
 */
package com.zalvabex.truck.exception

class ForceLeaveAppException(val reason: String? = "") : RuntimeException()
