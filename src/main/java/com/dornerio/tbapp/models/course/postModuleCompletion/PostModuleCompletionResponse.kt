package com.dornerio.tbapp.models.course.postModuleCompletion

import androidx.annotation.Keep

import bg.c_2

/**
 * Kept so the annotated keys map back to these fields; data is non-nullable.
 */
@Keep
data class PostModuleCompletionResponse(
    @c_2("curTime")
    var curTime: String,
    @c_2("data")
    var data: PostModuleCompletionData,
    @c_2("message")
    var message: String,
    @c_2("success")
    var success: Boolean
)
