/*
 * Maps a status string to an enum constant by matching its name without regard to case.
 */
package com.zalvabex.truck.data.network.model.enums

enum class ResponseStatus {
    SUCCESS, ERROR, EXCEPTION, UNDEFINED;

    companion object {
        /**
         * Null or unknown input yields UNDEFINED, while "success" or "Success" returns SUCCESS.
         */
        fun fromString(value: String?): ResponseStatus {
            values().forEach { ResponseStatus ->
                if (ResponseStatus.name.equals(value, true)) {
                    return ResponseStatus
                }
            }
            return UNDEFINED
        }

        /**
         * Compares directly against SUCCESS without going through fromString.
         */
        fun isSuccess(apiStatus: String): Boolean {
            return SUCCESS.name.equals(apiStatus, true)
        }
    }
}
