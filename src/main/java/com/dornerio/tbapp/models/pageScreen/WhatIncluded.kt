package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The what-is-included section of the passes page. */
@Keep
data class WhatIncluded(
    @SerializedName("title")
    val title: String?
)
