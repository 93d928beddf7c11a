package com.dornerio.tbapp.models.norraRio.api.chapters

import androidx.annotation.Keep
import bg.c_2

/**
 * A null chapter list is distinct from an empty one; callers must handle both.
 */
@Keep
data class Data(
    @c_2("chapter")
    val chapter: List<Chapter>?
)
