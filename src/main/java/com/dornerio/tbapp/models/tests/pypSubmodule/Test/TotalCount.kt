package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import bg.c_2

/**
 * Both relation and value may be null; read value with a default.
 */
@Keep
data class TotalCount(
    @c_2("relation")
    val relation: String?,
    @c_2("value")
    val value: Int?
)
