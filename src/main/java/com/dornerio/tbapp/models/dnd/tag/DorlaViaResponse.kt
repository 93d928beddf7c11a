package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DorlaViaResponse call. */
@Keep
data class DorlaViaResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val doubtData: DoubtData? = null
) {
    /** The suggested subject tags and the other tags. */
    @Keep
    data class DoubtData(
        @SerializedName("subjectTags")
        val subjectTags: ArrayList<DorlaVia>? = null,
        @SerializedName("otherTags")
        val otherTags: ArrayList<DorlaVia>? = null
    )
}
