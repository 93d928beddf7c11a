package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import bg.c_2

@Keep
data class UserDetails(

    @c_2("curTime")
    var curTime: String,
    @c_2("data")
    var userDetailsData: UserDetailsData,
    @c_2("success")
    var success: Boolean
)
