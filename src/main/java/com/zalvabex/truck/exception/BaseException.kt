package com.zalvabex.truck.exception

abstract class BaseException : RuntimeException {

    constructor() : super()

    constructor(message: String) : super(message)

    constructor(throwable: Throwable) : super(throwable)

    /**
     * Starts null, so message is null until setMessage is called.
     */
    private var messageText: String? = null

    // Only the text passed to setMessage is reported, not the constructor message
    override val message: String?
        get() = messageText

    /**
     * Passing null clears a message set earlier.
     */
    fun setMessage(message: String?) {
        messageText = message
    }

}
