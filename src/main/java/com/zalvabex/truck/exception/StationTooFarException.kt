package com.zalvabex.truck.exception

/**
 * The constructor text is dropped; message stays null until setMessage.
 */
class StationTooFarException : BaseException("Refuel impossible due to distance to the station")
