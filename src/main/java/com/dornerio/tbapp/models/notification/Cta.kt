package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep

import bg.c_2

/** A button on a notification: its label and the deep link it opens. */
@Keep
data class Cta(
    @field:c_2("name")
    val name: String?,
    @field:c_2("action")
    val action: String?
)
