package com.dornerio.tbapp.models.exam.videoCategoryResponse

import androidx.annotation.Keep

/**
 * categories may be null when the exam has none.
 */
@Keep
data class Data(
    val categories: List<Category>?
)
