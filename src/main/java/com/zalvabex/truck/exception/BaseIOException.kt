/*
 * Base for the IO failures below, created through IOException's no-arg constructor.
 */
package com.zalvabex.truck.exception

import java.io.IOException

abstract class BaseIOException : IOException() {
}
