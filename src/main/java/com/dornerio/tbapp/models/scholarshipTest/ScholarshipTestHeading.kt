package com.dornerio.tbapp.models.scholarshipTest

/** A heading row of the scholarship test page. */
data class ScholarshipTestHeading(
    val title: String
)
