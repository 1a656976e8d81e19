/*
 * Builds the app's User from a network UserApi. It maps the current truck, copies the identity
 * fields into a Driver and gathers roles from all role sets. Permission flags that are missing
 * default to false.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.UserApi
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.User
import com.zalvabex.truck.repository.mapper.TruckMapper
import io.reactivex.functions.Function

internal object UserMapper2 : Function<UserApi, User> {

    override fun apply(userApi: UserApi): User {
        val truck = userApi.currentTruck?.let { TruckMapper.apply(it) }

        // Roles from each role set are added in order, and duplicates are kept. The list stays
        // empty when userProperties or roleSets is null.
        val roles: MutableList<String> = mutableListOf()

        userApi.userProperties?.roleSets?.forEach { roleSetsTO ->
            roles.addAll(roleSetsTO.roles as List<String>)
        }

        // company holds only the company's name, or null when the company is missing.
        val driver = Driver(
            id = userApi.id,
            firstName = userApi.firstName,
            lastName = userApi.lastName,
            nickname = userApi.nickname,
            phone = userApi.phone,
            company = userApi.company?.name
        )

        return User(
            driver = driver,
            truck = truck,
            roles = roles,
            allowRemoteTransaction = userApi.userProperties?.allowRemoteTransaction?:false,
            allowWaitingTransaction = userApi.userProperties?.allowWaitingTransaction?:false,
            allowRefuelWithPermission = userApi.userProperties?.allowRefuelWithPermission?:false,
            allowWithSMSAuthentication = userApi.userProperties?.allowWithSMSAuthentication?:false

        )

    }
}
