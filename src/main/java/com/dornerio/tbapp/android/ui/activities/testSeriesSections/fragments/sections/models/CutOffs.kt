package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import bg.c_2

/**
 * overAll may be absent, so callers must handle null.
 */
@Keep
data class CutOffs(
    @c_2("overAll")
    val overAll: OverAll?
)
