package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An educator shown on a super group's category page. */
@Keep
data class EducatorsInfo(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("bio")
    val bio: String = ""
)
