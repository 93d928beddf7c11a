package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A marketing tag shown on a skill course: its text and its colour as "#RRGGBB". */
@Keep
@Parcelize
data class MarketingTagDetails(
    @SerializedName("title")
    val title: String?,
    @SerializedName("color")
    val color: String?
) : Parcelable
