/*
 * Minimal response that carries only the status string from the JSON key status.
 */
package com.zalvabex.truck.data.network.model.responce

import com.google.gson.annotations.SerializedName

data class BaseStatusResponce (
    /**
     * Status response.
     */ 
    @SerializedName("status")
    val status:String)
