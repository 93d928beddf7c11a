package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The module part of a course [Summary]: how many modules of each type the course has. */
@Keep
@Parcelize
data class Module(
    @SerializedName("count")
    val count: Count?
) : Parcelable
