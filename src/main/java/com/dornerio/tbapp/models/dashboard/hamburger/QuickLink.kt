package com.dornerio.tbapp.models.dashboard.hamburger

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A quick link of the side menu: its title and the link it opens. */
@Keep
data class QuickLink(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("url")
    val url: String = ""
)
