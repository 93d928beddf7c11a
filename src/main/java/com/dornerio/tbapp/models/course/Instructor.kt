package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.velviRa.VideoInfo
import kotlinx.parcelize.Parcelize

/** A teacher of a course, as its selling page lists them. */
@Keep
@Parcelize
data class Instructor(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("shortBio")
    val shortBio: String? = null,
    @SerializedName("fullBio")
    val fullBio: String? = null,
    /** The teacher's intro video, if any. */
    @SerializedName("videoId")
    var videoId: String? = null,
    /** The teacher's intro videos; empty when there are none. */
    @SerializedName("videoInfo")
    val videoInfo: List<VideoInfo> = emptyList()
) : Parcelable
