/*
 * Contract for clearing an entered code; SmsCodeEnterFragment implements it.
 */
package com.zalvabex.truck.fragment

interface ClearCodeCallback {
    fun clearCode()
}
