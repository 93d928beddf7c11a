package com.dornerio.tbapp.models.norraRio.api

import androidx.annotation.Keep
import bg.c_2

/** Server reply with the student's saved questions; data may be absent. */
@Keep
data class SavedQuestion(
    @c_2("success")
    val success: Boolean?,
    @c_2("message")
    val message: String?,
    @c_2("data")
    val data: Data?
)
