package com.dornerio.tbapp.models.practice.models

/** The header row of a practice list; type says which list. */
data class PracticeHeaderViewType(
    val type: String
)
