package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The reply to posting the survey answers. */
@Keep
data class ScholarshipPostSurveyResponse(
    @SerializedName("success")
    val success: Boolean
)
