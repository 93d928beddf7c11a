package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One feature count of a course ("Live Class", "Notes", "Test", "Questions", "Video"...). */
@Keep
@Parcelize
data class Feature(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("title")
    val title: String? = null
) : Parcelable
