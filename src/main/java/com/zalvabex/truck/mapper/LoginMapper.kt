/*
 * Maps ApiLogin to Login: id and activation flag are copied, a null token becomes an empty string,
 * and the nested user, when present, goes through UserMapper.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.ApiLogin
import com.zalvabex.truck.model.Login
import io.reactivex.functions.Function

object LoginMapper : Function<ApiLogin, Login> {
    override fun apply(apiLogin: ApiLogin): Login {
        return Login(
                id = apiLogin.id,
                token = apiLogin.token.orEmpty(),
                isActive = apiLogin.activated,
                user = apiLogin.user?.let { UserMapper.apply(it) }
        )
    }
}
