package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a class enrolment. */
@Keep
data class StudentClassResponse(
    @SerializedName("success")
    val success: Boolean
)
