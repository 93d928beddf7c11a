package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** The interactive live classes row. */
data class InteractiveLiveClasses(
    @StringRes val title: Int
)
