/*
 * Builds its text from screenName; passing null gives "...screen: null".
 */
package com.zalvabex.truck.exception

class NoFoundSuchScreenException(screenName: String? = "") : RuntimeException("Navigator can't start such screen: $screenName")
