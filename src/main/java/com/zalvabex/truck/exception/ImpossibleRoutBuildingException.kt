/*
 * Inherits BaseException, so its message stays null until setMessage assigns one.
 */
package com.zalvabex.truck.exception

class ImpossibleRoutBuildingException : BaseException("Rout can't be built")
