package com.dornerio.tbapp.models.passes

/** The centred heading row of the passes page. */
data class PassTitleCenterHeading(
    val center_heading: String?
)
