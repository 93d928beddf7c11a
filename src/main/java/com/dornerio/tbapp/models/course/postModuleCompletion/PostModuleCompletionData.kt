package com.dornerio.tbapp.models.course.postModuleCompletion

import androidx.annotation.Keep

import bg.c_2

/**
 * Kept from shrinking so the annotated field names still match the payload.
 */
@Keep
data class PostModuleCompletionData(
    @c_2("msg")
    var msg: String
)
