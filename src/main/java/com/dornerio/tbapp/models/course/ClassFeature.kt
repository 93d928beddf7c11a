package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The feature counts a course shows on its overview card, with their heading text. */
@Keep
@Parcelize
data class ClassFeature(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("features")
    val features: List<Feature>? = null
) : Parcelable
