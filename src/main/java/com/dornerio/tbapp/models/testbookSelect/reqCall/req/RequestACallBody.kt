package com.dornerio.tbapp.models.testbookSelect.reqCall.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of a call-back request for a course. */
@Keep
data class RequestACallBody(
    @SerializedName("courseId")
    val courseId: String
)
