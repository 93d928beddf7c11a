package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcelable
import androidx.annotation.Keep
import bg.c_2
import kotlinx.parcelize.Parcelize

/** One option of a saved question: its label (prompt) and its HTML text (value). */
@Keep
@Parcelize
data class Option(
    @c_2("prompt")
    val prompt: String?,
    @c_2("value")
    val value: String?
) : Parcelable
