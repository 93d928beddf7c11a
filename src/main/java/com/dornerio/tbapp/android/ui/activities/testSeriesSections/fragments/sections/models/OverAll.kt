package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import bg.c_2

/**
 * cutOffs is nullable, which is separate from an empty list.
 */
@Keep
data class OverAll(
    @c_2("cutOffs")
    val cutOffs: List<CutOff>?
)
