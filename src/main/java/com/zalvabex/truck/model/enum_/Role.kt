package com.zalvabex.truck.model.enum_

/**
 * User roles the app checks; the name is the role text the server lists in the user's role sets.
 */
enum class Role {
    ROUTE_READ
}
