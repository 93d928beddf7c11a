package com.dornerio.tbapp.models.misc

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A tag on a doubt (subject, topic or "other"). */
@Keep
@Parcelize
data class DorlaVia(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable
