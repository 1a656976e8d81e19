/*
 * Maps an AddressApi to an Address, keeping the id and replacing a null name with an empty string,
 * so the Address name is never null.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.AddressApi
import com.zalvabex.truck.model.filter.Address
import io.reactivex.functions.Function

object AddressMapper : Function<AddressApi, Address> {
    override fun apply(addressApi: AddressApi): Address {
        return Address(
                addressApi.id,
                addressApi.name.orEmpty())
    }
}
