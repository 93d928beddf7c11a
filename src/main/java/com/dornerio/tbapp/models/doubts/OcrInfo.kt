package com.dornerio.tbapp.models.doubts

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** What text recognition read from an uploaded doubt image; sent back with the doubt. */
@Keep
@Parcelize
data class OcrInfo(
    @SerializedName("text")
    val text: String? = null
) : Parcelable
