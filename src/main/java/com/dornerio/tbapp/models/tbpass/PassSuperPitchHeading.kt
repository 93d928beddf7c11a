package com.dornerio.tbapp.models.tbpass

/**
 * The goal pitch heading of the passes page; passPitchType is "super_include_pass" (the goal's
 * plan includes the pass) or "upgrade_to_super".
 */
data class PassSuperPitchHeading(
    val goalId: String?,
    val passPitchType: String?
)
