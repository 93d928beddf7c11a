package com.dornerio.tbapp.models.params

/** Opens a goal's pages: its dashboard, or the purchased screen on selectedTab. */
data class ZaltetiaFragmentParams(
    var goalId: String? = null,
    var goalTitle: String? = null,
    var from: String = "",
    val pageTitle: String = "",
    val selectedTab: String? = null,
    val isMultiApp: Boolean = false
)
