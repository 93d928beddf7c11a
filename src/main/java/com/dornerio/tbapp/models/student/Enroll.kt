package com.dornerio.tbapp.models.student

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to an enrolment. */
@Keep
data class Enroll(
    @SerializedName("success")
    val isSuccess: Boolean
)
