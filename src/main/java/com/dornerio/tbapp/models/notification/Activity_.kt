package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * One activity of a notification group: its text, icon, time ([on]), the deep link it opens
 * ([action]) and its call-to-action buttons. Every field is nullable; SerializedName gives the JSON key.
 */
@Keep
data class Activity_(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("text")
    val text: String?,
    @field:SerializedName("icon")
    val icon: String?,
    @field:SerializedName("verb")
    val verb: String?,
    @field:SerializedName("object")
    val objectX: String?,
    @field:SerializedName("action")
    val action: String?,
    @field:SerializedName("ctas")
    val ctas: List<Cta?>?,
    @field:SerializedName("on")
    val on: String?
)
