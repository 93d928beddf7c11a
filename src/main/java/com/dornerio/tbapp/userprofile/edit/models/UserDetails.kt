/*
 * Gson model of the user-details reply, with a time string, the user record under "data", and a
 * success flag.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserDetails(

    @SerializedName("curTime")
    var curTime: String,
    @SerializedName("data")
    var userDetailsData: UserDetailsData,
    @SerializedName("success")
    var success: Boolean
)
