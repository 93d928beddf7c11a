package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A practice chapter of an exam's overview; chapters are grouped by their section. */
@Keep
data class PracticeChapter(
    @SerializedName("section")
    val section: String
)
