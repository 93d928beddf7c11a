package com.dornerio.tbapp.models.norraRio.api.chapters

import androidx.annotation.Keep
import bg.c_2

/**
 * Success is nullable, so a missing flag reads as null rather than false.
 */
@Keep
data class SubjectChapters (
    @c_2("curTime")
    val curTime: String?,
    @c_2("data")
    val data: Data?,
    @c_2("message")
    val message: String?,
    @c_2("success")
    val success: Boolean?
)
