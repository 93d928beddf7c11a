package com.dornerio.tbapp.models

/** Posted when a view of a list row is clicked; any is the row's data. */
data class ViewClickedEvent(
    val any: Any?
)
