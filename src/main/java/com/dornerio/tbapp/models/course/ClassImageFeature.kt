package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A pointer of a course's selling page: an image with its title. */
@Keep
@Parcelize
data class ClassImageFeature(
    @SerializedName("image")
    var image: String = "",
    @SerializedName("title")
    var title: String = ""
) : Parcelable
