/*
 * Request body holding one optional truck value, which Gson writes under the field name truck.
 */
package com.zalvabex.truck.data.network.model.request

data class TruckRegisterData(
    var truck: String? = null
)
