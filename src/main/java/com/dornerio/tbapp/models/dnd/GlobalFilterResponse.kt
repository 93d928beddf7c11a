package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the GlobalFilterResponse call. */
@Keep
data class GlobalFilterResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** One page of doubt tags: subjects, each with its chapters as children. */
    @Keep
    data class Data(
        @SerializedName("tags")
        val tags: List<DoubtSubjectItem>? = null
    )
}
