package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of a course enrolment: enrol, or ask for a new batch. */
@Keep
data class PostCourseEnrollmentRequestBody(
    @SerializedName("enrollRequest")
    var enrollRequest: Boolean = false,
    @SerializedName("newBatchRequest")
    var newBatchRequest: Boolean = false
)
