package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * The goal landing page's visible components, sorted by weight for each page version, with the
 * goal they belong to and the v2 menu.
 */
@Keep
data class GoalLandingVersionWiseUIComponentsList(
    val v1Sequence: List<UIComponent>,
    val v2Sequence: List<UIComponent>,
    val goalId: String,
    val v2MenuList: List<String>?
)
