package com.dornerio.tbapp.models.tests.asm.customClasses

/** A fixed-page section's page: the passage items and the question items shown beside them. */
data class FixedPageCompDetails(
    val compList: List<Any>,
    val questionsList: List<Any>
)
