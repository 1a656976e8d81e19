/*
 * Builds a User from ApiUser, converting the optional driver via DriverMapper, flattening the
 * roles of every role set into one list, and defaulting each missing permission flag to false.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.ApiUser
import com.zalvabex.truck.model.User
import com.zalvabex.truck.repository.mapper.DriverMapper
import io.reactivex.functions.Function

object UserMapper : Function<ApiUser, User> {

    override fun apply(t: ApiUser): User {
        val driver = t.driver?.let { DriverMapper.apply(it) }
        val roles = mutableListOf<String>()

        // Roles are appended in role-set order and duplicates are kept; a null roleSets leaves the
        // list empty.
        t.roleSets?.forEach { appRoleSet ->
            roles.addAll(appRoleSet.roles as List<String>)
        }

        return User(
                driver,
                roles = roles,
                allowRemoteTransaction = t.allowRemoteTransaction ?: false,
                allowWaitingTransaction = t.allowWaitingTransaction ?: false,
                allowRefuelWithPermission = t.allowRefuelWithPermission ?: false
        )
    }
}
