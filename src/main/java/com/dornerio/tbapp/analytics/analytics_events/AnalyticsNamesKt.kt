package com.dornerio.tbapp.analytics.analytics_events

// Maps case-insensitive variants of known names to their canonical casing.
internal fun String.normalizeEventName(): String {
    // The comparison ignores case, so "SELECTCOURSE" becomes "SelectCourse"; any other string
    // comes back unchanged.
    return when {
        "selectCourse".equals(this, true) -> "SelectCourse"
        "globalPass".equals(this, true) -> "GlobalPass"
        else -> this
    }
}
