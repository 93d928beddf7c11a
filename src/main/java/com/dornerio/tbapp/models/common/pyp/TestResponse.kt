package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import bg.c_2

/**
 * The student's state on one paper's test: whether it can be resumed, and the submission if any.
 */
@Keep
data class TestResponse(
    @c_2("isResumable") val isResumable: Boolean?,
    @c_2("submission") val submission: Submission?
) {
    @Keep
    data class Submission(
        @c_2("isAttempted") val isAttempted: Boolean?,
        @c_2("markScored") val markScored: Double?,
        @c_2("rank") val rank: Int?
    )
}
