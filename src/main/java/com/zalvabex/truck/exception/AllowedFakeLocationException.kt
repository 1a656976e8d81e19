/*
 * Inherits BaseException, so its message stays null until setMessage assigns one.
 */
package com.zalvabex.truck.exception

class AllowedFakeLocationException : BaseException("Allowed fake locations on the device")
