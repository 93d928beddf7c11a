package com.dornerio.tbapp.models.commonFeedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The feedback forms of an entity: one [Form] per set of star ratings. */
@Keep
data class FeedbackForm(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("forms")
        val forms: List<Form>?
    )
}
