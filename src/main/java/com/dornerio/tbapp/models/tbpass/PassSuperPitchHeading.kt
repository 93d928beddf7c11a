package com.dornerio.tbapp.models.tbpass

/** The goal pitch heading of the passes page. */
data class PassSuperPitchHeading(
    val goalId: String?,
    val superTag: String?
)
