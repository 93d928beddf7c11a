package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One cell of the "what will you get" grid: an icon and its caption. */
@Keep
data class WhatWillYouGet(
    @SerializedName("title")
    val title: String?,
    @SerializedName("image")
    val image: String?
)
