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
    val title: String? = null,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("iconPath")
    val iconPath: Int = 0
) : Parcelable
