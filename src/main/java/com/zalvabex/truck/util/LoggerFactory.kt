package com.zalvabex.truck.util

/**
 * Another name for getting a [Logger]: getLogger gives the same logger as Logger.forClass.
 */
object LoggerFactory {

    fun getLogger(cls: Class<*>): Logger = Logger.forClass(cls)
}
