package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import bg.c_2

/**
 * The key here is "id", not the "_id" used by TargetGroup and TargetCategory.
 */
@Keep
data class TopTarget(
    @c_2("id")
    val id: String?,
    @c_2("title")
    val title: String?
)
