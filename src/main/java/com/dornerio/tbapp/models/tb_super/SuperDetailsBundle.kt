package com.dornerio.tbapp.models.tb_super

/**
 * The goal a chapter screen was opened under, filled by the chapter tabs and read by their list
 * adapter's cards.
 */
data class SuperDetailsBundle(
    var isSuper: Boolean = false,
    var goalTitle: String = "",
    var goalId: String = ""
)
