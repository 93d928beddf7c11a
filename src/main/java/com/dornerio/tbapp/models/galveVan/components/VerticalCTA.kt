package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/**
 * A call-to-action row of the study landing page: its text and what a tap does (1 opens the
 * user's library of lessons, 2 the lesson list).
 */
@Keep
data class VerticalCTA(
    val title: String = "",
    val action: Int = 0,
)
