/*
 * Converts route state strings to enum values and offers predicates that ignore case on raw state
 * strings, so callers can test a state without parsing it first.
 */
package com.zalvabex.truck.data.network.model.enums

enum class RouteState(val state: String) {
    TEMPLATE("template"),
    ASSIGNED("assigned"),
    ACTIVE("active"),
    COMPLETED("completed"),
    LOCAL("local"),
    UNDEFINED("undefined");

    companion object {

        /**
         * Matches the lowercase state field, not the enum name, ignoring case; null or unmatched
         * input such as "paused" returns UNDEFINED.
         */
        fun fromString(value: String?): RouteState {
            RouteState.values().forEach { status ->
                if (status.state.equals(value, true)) {
                    return status
                }
            }
            return UNDEFINED
        }

        fun isAssigned(state: String?): Boolean {
            return ASSIGNED.state.equals(state, true)
        }

        fun isComplete(state: String?): Boolean {
            return COMPLETED.state.equals(state, true)
        }

        fun isActive(state: String?): Boolean {
            return ACTIVE.state.equals(state, true)
        }

        fun isLocal(state: String?): Boolean {
            return LOCAL.state.equals(state, true)
        }

        fun isActiveOrLocal(state: String?): Boolean {
            return isActive(state) || isLocal(state)
        }

        /**
         * Live means active or assigned, unlike isActiveOrLocal which means active or local; both
         * return false for null.
         */
        fun isLiveRoute(state: String?): Boolean{
            return isActive(state) || isAssigned(state)
        }
    }
}
