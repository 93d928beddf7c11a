package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The rating part of a course [Summary]: the average rating and how many students rated. */
@Keep
@Parcelize
data class Rating(
    @SerializedName("avg")
    val avg: Double?,
    @SerializedName("count")
    val count: Int?
) : Parcelable
