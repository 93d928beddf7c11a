package com.dornerio.tbapp.models.tb_super.tag_stats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The tags (with their course counts) of a goal. */
@Keep
data class Data(
    @SerializedName("classes")
    val classes: List<TagStats>?,
    @SerializedName("courseLanguages")
    val dalteViaLanguages: List<TagStats>? = null,
    @SerializedName("masterClassSeries")
    val masterClassSeries: List<TagStats>? = null
)
