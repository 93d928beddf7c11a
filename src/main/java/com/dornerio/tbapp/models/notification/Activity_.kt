package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep

import bg.c_2

/**
 * One activity of a notification group: its text, icon, time ([on]), the deep link it opens
 * ([action]) and its call-to-action buttons. Every field is nullable; c_2 gives the JSON key.
 */
@Keep
data class Activity_(
    @field:c_2("id")
    val id: String?,
    @field:c_2("title")
    val title: String?,
    @field:c_2("text")
    val text: String?,
    @field:c_2("icon")
    val icon: String?,
    @field:c_2("verb")
    val verb: String?,
    @field:c_2("object")
    val objectX: String?,
    @field:c_2("action")
    val action: String?,
    @field:c_2("ctas")
    val ctas: List<Cta?>?,
    @field:c_2("on")
    val on: String?
)
