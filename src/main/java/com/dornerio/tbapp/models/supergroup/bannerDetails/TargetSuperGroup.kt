package com.dornerio.tbapp.models.supergroup.bannerDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A target super group's banners; currentTime is the server time of the reply they came with. */
@Keep
data class TargetSuperGroup(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("banners")
    val banners: ArrayList<Banner> = arrayListOf(),
    var currentTime: String? = null
)
