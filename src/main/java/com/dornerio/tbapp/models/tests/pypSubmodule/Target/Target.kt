package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import bg.c_2

/**
 * A target found by the previous-year paper search, with the fields the search asks for.
 */
@Keep
data class Target(
    @c_2("_id") val id: String?,
    @c_2("stage") val stage: String?,
    @c_2("properties") val properties: com.dornerio.tbapp.models.common.pyp.Target.Properties?,
    @c_2("stats") val stats: com.dornerio.tbapp.models.common.pyp.Target.Stats?
)
