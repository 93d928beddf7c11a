package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One option of a saved question: its label (prompt) and its HTML text (value). */
@Keep
@Parcelize
data class Option(
    @SerializedName("prompt")
    val prompt: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable
