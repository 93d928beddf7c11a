package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a synced answer; data.remT is the time left on the test. */
@Keep
data class PostQuestionSyncResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("remT")
        val remT: Double?
    )
}
