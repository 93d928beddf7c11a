package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.StringRes

/** A heading row of a test analysis, with an optional action. */
data class HeadingItem(
    @StringRes val title: Int,
    val showAction: Boolean,
    val action: Any?
)
