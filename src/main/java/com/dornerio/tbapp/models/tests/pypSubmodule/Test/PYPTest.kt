package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import bg.c_2

@Keep
data class PYPTest(
    @c_2("curTime")
    val curTime: String?,
    @c_2("data")
    val data: Data?,
    @c_2("message")
    val message: String?,
    @c_2("success")
    val success: Boolean?
)
