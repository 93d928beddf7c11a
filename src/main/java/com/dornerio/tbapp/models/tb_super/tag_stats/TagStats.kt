package com.dornerio.tbapp.models.tb_super.tag_stats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A course tag of a goal with the number of courses under it; isSelected is set on the device. */
@Keep
data class TagStats(
    @SerializedName("count")
    val count: Int,
    @SerializedName("_id")
    val id: String,
    @SerializedName("titles")
    val titles: String?,
    var isSelected: Boolean = false
)
