package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The doubt part of a posted doubt. */
@Keep
data class PostDoubtDoubt(
    @SerializedName("details")
    val details: PostDoubtDrameVo
)
