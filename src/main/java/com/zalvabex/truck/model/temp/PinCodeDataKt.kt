/*
 * Declares a shared string key constant, exposed to Java as a static field of class PinCodeDataKt.
 */
@file:JvmName("PinCodeDataKt")

package com.zalvabex.truck.model.temp

const val PIN_CODE_DATA_KEY = "PIN_CODE_DATA_KEY"
