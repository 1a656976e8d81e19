/*
 * Keeps its reason privately with a default text; RuntimeException gets no message.
 */
package com.zalvabex.truck.exception

class NoPushTokenReceivedException(
    private val reason: String? = "Push Token is null"
) : RuntimeException()
