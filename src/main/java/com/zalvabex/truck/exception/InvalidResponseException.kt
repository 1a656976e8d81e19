/*
 * Has message and cause constructors, but BaseException reports only setMessage text.
 */
package com.zalvabex.truck.exception

class InvalidResponseException : BaseException {

    constructor(message: String) : super(message)

    constructor(throwable: Throwable) : super(throwable)

}
