package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the RecentChapterPracticeResponse call. */
@Keep
data class RecentChapterPracticeResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("practice")
    val practice: Practice? = null
)
