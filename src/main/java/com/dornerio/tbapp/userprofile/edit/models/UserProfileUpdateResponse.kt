package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import bg.c_2

/**
 * Non-null fields: each of these keys must be present in the response.
 */
@Keep
data class UserProfileUpdateResponse(

    @c_2("curTime")
    val curTime: String,
    @c_2("message")
    val message: String,
    @c_2("success")
    val success: Boolean
)
