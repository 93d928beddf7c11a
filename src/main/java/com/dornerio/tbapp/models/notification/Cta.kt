package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A button on a notification: its label and the deep link it opens. */
@Keep
data class Cta(
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("action")
    val action: String?
)
