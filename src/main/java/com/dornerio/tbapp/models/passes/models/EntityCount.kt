package com.dornerio.tbapp.models.passes.models

import androidx.annotation.Keep

/** How many entities (courses, tests...) a target or pass holds. */
@Keep
data class EntityCount(
    val count: Int?
)
