package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the skill academy order call. */
@Keep
data class SkillLandingResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** The landing page's section keys, in display order. */
    @Keep
    data class Data(
        @SerializedName("order")
        val order: List<String>? = null
    )
}
