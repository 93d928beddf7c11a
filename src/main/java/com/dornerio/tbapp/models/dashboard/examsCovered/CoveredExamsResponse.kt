package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import bg.c_2

/**
 * Every field is nullable, so a missing key gives null; check success before reading data.
 */
@Keep
data class CoveredExamsResponse(
    @c_2("curTime")
    val curTime: String?,
    @c_2("data")
    val `data`: CoveredExamsData?,
    @c_2("message")
    val message: String?,
    @c_2("success")
    val success: Boolean?
)
