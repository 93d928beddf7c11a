package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One subject of a course's "what is covered" list: it becomes a tab of the curriculum. */
@Keep
data class WhatIsCoveredSubject(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null
)
