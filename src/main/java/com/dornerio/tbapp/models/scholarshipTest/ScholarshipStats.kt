package com.dornerio.tbapp.models.scholarshipTest

/** How many students took the scholarship test and how many won. */
data class ScholarshipStats(
    val attendedCount: String?,
    val scholarsWon: String?
)
