/*
 * Maps a JSON object of online-course counts, a logo and two content lists onto fields through
 * Gson.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Counts are kept as strings, not numbers.
 */
@Keep
data class OnlineCoursesX(
    @SerializedName("courseCount")
    val courseCount: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("examCount")
    val examCount: String?,
    @SerializedName("mainContents")
    val mainContents: List<MainContent>?,
    @SerializedName("subContent")
    val subContent: List<SubContent>?
)
