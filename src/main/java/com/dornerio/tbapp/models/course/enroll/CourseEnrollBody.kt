package com.dornerio.tbapp.models.course.enroll

import com.google.gson.annotations.SerializedName

/**
 * The enroll request's body: enroll in the current batch, or ask for a new batch when the current
 * one is full.
 */
data class CourseEnrollBody(
        @SerializedName("newBatchRequest")
        var newBatchRequest: Boolean = false,
        @SerializedName("enrollRequest")
        var enrollRequest: Boolean = false
)
