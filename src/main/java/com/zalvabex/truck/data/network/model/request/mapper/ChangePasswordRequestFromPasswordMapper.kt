/*
 * RxJava Function that turns a Password model into a ChangePasswordRequest, for use in map
 * operators.
 */
package com.zalvabex.truck.data.network.model.request.mapper

import com.zalvabex.truck.data.network.model.request.ChangePasswordRequest
import com.zalvabex.truck.model.Password
import io.reactivex.functions.Function

object ChangePasswordRequestFromPasswordMapper : Function<Password, ChangePasswordRequest> {
    /**
     * Arguments are passed by position as old, new, then confirmed password, so their order must
     * follow the ChangePasswordRequest constructor.
     */
    override fun apply(password: Password): ChangePasswordRequest =
        ChangePasswordRequest(
            password.oldPassword,
            password.newPassword,
            password.confirmedPassword
        )
}
