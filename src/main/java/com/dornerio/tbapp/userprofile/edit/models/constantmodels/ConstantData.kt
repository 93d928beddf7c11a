/*
 * Gson-mapped response envelope: server time, the constant lists under the "data" key, a message
 * and a success flag.
 */
package com.dornerio.tbapp.userprofile.edit.models.constantmodels

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ConstantData(
    @SerializedName("curTime") val curTime: String,
    @SerializedName("data") val constantLists: ConstantLists,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean
)
