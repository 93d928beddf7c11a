/*
 * Plain holder pairing a display name with optional Marks, null by default.
 */
package com.dornerio.tbapp.models.course.practice.viewTypes

import com.dornerio.tbapp.models.course.cytaNoSummary.Marks

class CytaNoAnalysisHeaderViewType(
    val name: String,
    val marks: Marks? = null
)
