package com.dornerio.tbapp.models.scholarshipTest

/** The "why participate" list of a scholarship test page, shown as one row. */
data class ScholarshipTestDescParent(
    val scholarshipTestDesc: List<ScholarshipTestDesc>
)
