package com.zalvabex.truck.data.network.model.pojo

/**
 * The logged-in user inside a login answer: the driver, the role sets and the permission flags.
 */
data class ApiUser(
    val driver: DriverApi? = null,
    val roleSets: List<ApiRoleSet>? = null,
    val allowRemoteTransaction: Boolean? = null,
    val allowRefuelWithPermission: Boolean? = null,
    val allowWaitingTransaction: Boolean? = null
)
