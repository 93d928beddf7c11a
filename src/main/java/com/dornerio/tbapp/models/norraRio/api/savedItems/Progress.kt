package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import bg.c_2

/**
 * Both counts default to zero, so a missing key reads as no modules.
 */
@Keep
data class Progress (
        @c_2("totalModules")
        val totalModules: Int? = 0,
        @c_2("totalModulesComplete")
        var totalModulesComplete: Int? = 0
)
