/*
 * Top-level reply: Gson maps curTime, success and message directly, and reads the data key into
 * CustomGroupsData, which holds the groups.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class CustomGroupsResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val customGroupsData: CustomGroupsData,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
