package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import bg.c_2

/**
 * Type has no default, so every constructor call must pass it explicitly, unlike the other fields.
 */
@Keep
data class ParentDetails (
        @c_2("id")
        val id: String? = "",
        @c_2("lessonId")
        val lessonId: String? = "",
        @c_2("title")
        var title: String? = "",
        @c_2("type")
        var type: String?
)
