package com.dornerio.tbapp.models.tests.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's saved responses for a test, by question id. */
@Keep
data class TestResponses(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: HashMap<String, QuestionResponse>?
)
