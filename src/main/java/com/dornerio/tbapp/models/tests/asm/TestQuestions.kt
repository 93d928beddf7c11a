package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The test's questions reply: data holds the test, its sections and their questions. */
@Keep
data class TestQuestions(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
)
