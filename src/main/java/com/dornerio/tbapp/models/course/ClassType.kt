package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** How a course class runs: its type, its dates (server time strings) and its length. */
@Keep
@Parcelize
data class ClassType(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("classFrom")
    val classFrom: String? = null,
    @SerializedName("classTill")
    val classTill: String? = null,
    @SerializedName("lastEnrollmentDate")
    val lastEnrollmentDate: String = "",
    @SerializedName("courseDuration")
    val courseDuration: Long? = null,
    @SerializedName("startsInDays")
    val startsInDays: Int? = null
) : Parcelable
