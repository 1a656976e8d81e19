/*
 * Inherits BaseException, so its message stays null until setMessage assigns one.
 */
package com.zalvabex.truck.exception

class NoStationsAtTheRouteException :
    BaseException("There are no any fuel stations for this route. Please, select another route.")
