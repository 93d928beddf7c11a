package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's state on one paper's test: whether it can be resumed, and the submission if any.
 */
@Keep
data class TestResponse(
    @SerializedName("isResumable") val isResumable: Boolean?,
    @SerializedName("submission") val submission: Submission?
) {
    @Keep
    data class Submission(
        @SerializedName("isAttempted") val isAttempted: Boolean?,
        @SerializedName("markScored") val markScored: Double?,
        @SerializedName("rank") val rank: Int?
    )
}
