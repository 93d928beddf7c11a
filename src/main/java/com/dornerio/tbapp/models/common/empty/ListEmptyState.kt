package com.dornerio.tbapp.models.common.empty

import androidx.annotation.StringRes

/** The empty-state row of a list; title is its message. */
data class ListEmptyState(
    @StringRes val title: Int
)
