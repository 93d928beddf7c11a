package com.dornerio.tbapp.models.norraRio.api.chapters

import androidx.annotation.Keep
import bg.c_2

/**
 * Every field is nullable, so any key missing from the response leaves that property null.
 */
@Keep
data class Chapter (
    @c_2("count")
    val count: Int?,
    @c_2("id")
    val id: String?,
    @c_2("title")
    val title: String?
)
