package com.dornerio.tbapp.models.testSeries.testState

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's state in a test; a current question still at its start means not yet begun. */
@Keep
data class TestStateResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: TestStateData?
)
