package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A student's review of a course; classId and courseName name the reviewed course, if any. */
@Keep
@Parcelize
data class Testimonial(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("review")
    var review: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("rating")
    var rating: Double = 0.0,
    @SerializedName("classId")
    var classId: String? = null,
    @SerializedName("courseName")
    var courseName: String = ""
) : Parcelable
