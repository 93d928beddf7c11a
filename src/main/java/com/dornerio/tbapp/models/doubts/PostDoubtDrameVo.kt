package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Title and text of the doubt part of a posted doubt. */
@Keep
data class PostDoubtDrameVo(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String
)
